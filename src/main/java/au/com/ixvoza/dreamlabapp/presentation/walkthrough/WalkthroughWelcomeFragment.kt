/*
 * Renders the walkthrough's welcome page and shares the activity-scoped WalkthroughViewModel with
 * the other pages. Dependencies are injected in onAttach, before the view model is first read. The
 * total dreamers count is formatted for the locale, placed into the welcome message and styled.
 * The selected project's partner logo is also loaded. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package au.com.ixvoza.dreamlabapp.presentation.walkthrough

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.databinding.WalkthroughWelcomeFragmentBinding
import au.com.ixvoza.dreamlabapp.util.format
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.util.locale
import au.com.ixvoza.dreamlabapp.util.isDarkModeEnabled
import au.com.ixvoza.dreamlabapp.util.ui.show
import com.squareup.picasso.Picasso
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider

class WalkthroughWelcomeFragment : Fragment() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    @Inject
    lateinit var picasso: Picasso
    private val viewModel: WalkthroughViewModel by activityViewModels { factory }
    private var _binding: WalkthroughWelcomeFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WalkthroughWelcomeFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Formatted with the view's locale, so the digits and grouping match what getString
        // inserts below.
        val highlight = viewModel.loadTotalDreamers().format(view.context.locale)
        val text = getString(R.string.walkthrough_welcome_message, highlight)
        // Show the total dreamers count in bold purple within the welcome message
        text.split(highlight.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().run {
            val prefix = this[0]
            val suffix = this[1]
            val start = prefix.length
            val end = start + highlight.length
            val spannable = SpannableString(prefix + highlight + suffix)
            spannable.setSpan(
                ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.vodafone_purple, null)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.walkthroughDescription.text = spannable
        }
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. Dark mode picks
        // the logo variant, and the light variant is used when the context is null.
        viewModel.selectedProject.observe(viewLifecycleOwner) {
            val logo = it.getPartnerLogo(context?.isDarkModeEnabled ?: false)
            picasso.show(logo, binding.partnerLogo)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected here so that factory is set before the activityViewModels delegate first reads
        // it in onViewCreated.
        getApp().appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the destroyed view. Any binding access after this point
        // throws.
        _binding = null
    }
}
