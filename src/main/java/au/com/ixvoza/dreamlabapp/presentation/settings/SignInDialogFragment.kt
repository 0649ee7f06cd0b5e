/*
 * Shows a cancelable sign-in dialog with legal text containing two tappable phrases and buttons
 * that start a Facebook or Google sign-in flow. Every tap is forwarded as a ViewEvent to the
 * parent fragment's SettingsViewModel. onCreateDialog inflates the binding, then builds the spans
 * and listeners before creating the dialog, and onDestroyView releases the binding.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.databinding.SocialLoginSigninDialogBinding
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import au.com.ixvoza.dreamlabapp.domain.entity.HtmlFileType
import timber.log.Timber

class SignInDialogFragment: DialogFragment() {

    private var _binding: SocialLoginSigninDialogBinding? = null
    /**
     * Throws if read before onCreateDialog inflates the binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    /**
     * Resolved against the parent fragment, so this dialog shares that fragment's view model
     * instance and fails if it has no parent fragment.
     */
    private val settingsViewModel: SettingsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity there is no context for the builder, so creation fails with an
        // exception.
        return activity?.let {
            _binding = SocialLoginSigninDialogBinding.inflate(layoutInflater)
            val builder = AlertDialog.Builder(it)
            builder.setView(binding.root)
            builder.setCancelable(true)

            // Both helpers read binding, so they must run after the inflation above.
            setSpanView()
            setViewListeners()

            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    private fun setSpanView() {
        val spannableString = SpannableStringBuilder(getString(R.string.social_login_splash_legal))

        setTextLink(spannableString, object : ClickableSpan() {
            override fun onClick(widget: View) {
                settingsViewModel.processEvent(ViewEvent.WebViewOpened(HtmlFileType.TNC))
            }

            // Keeps the link styling from the base span but removes its default underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, getString(R.string.social_login_terms_and_conditions))

        setTextLink(spannableString, object : ClickableSpan() {
            override fun onClick(widget: View) {
                settingsViewModel.processEvent(ViewEvent.WebViewOpened(HtmlFileType.PRIVACY))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, getString(R.string.social_login_privacy_policy))

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.signinTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.signinTerms.text = spannableString
    }

    /**
     * Finds the first case-insensitive occurrence of selectedText and spans exactly its
     * characters. For example, a phrase of length 5 at index 10 covers 10 up to 15, with the end
     * exclusive. If the phrase is not in the legal text, nothing is spanned and only an error is
     * logged.
     */
    private fun setTextLink(
        spannableString: SpannableStringBuilder,
        clickableSpan: CharacterStyle,
        selectedText: String
    ) {
        val selectTextIndex = spannableString.indexOf(selectedText, 0, true)
        if (selectTextIndex != -1) {
            // With SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge would join the link. The
            // builder is not edited after this, so that setting has no effect here.
            spannableString.setSpan(
                clickableSpan,
                selectTextIndex,
                selectTextIndex + selectedText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } else
            Timber.e("Unable to set span for $selectedText")
    }

    private fun setViewListeners() {
        binding.closeBtn.setOnClickListener {
            dialog?.cancel()
        }

        // The dialog is cancelled before the event is sent, so the provider flow starts while the
        // dialog is already closing.
        binding.signinFacebookButton.setOnClickListener {
            dialog?.cancel()
            settingsViewModel.processEvent(ViewEvent.LaunchProviderFlow(AuthProvider.FACEBOOK))
        }

        binding.signinGoogleButton.setOnClickListener {
            dialog?.cancel()
            settingsViewModel.processEvent(ViewEvent.LaunchProviderFlow(AuthProvider.GOOGLE))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment from holding the destroyed views.
        _binding = null
    }
}
