/*
 * Shows an image, a title, a message and an optional button, all described by the fragment's
 * arguments bundle. The two newInstance factories differ only in whether title and message are
 * stored as resource ids or as plain strings. onViewCreated reads either form back. The button is
 * set up only when a click listener was passed to a factory, and that listener is kept in a field,
 * not in the bundle.
 */
package au.com.ixvoza.dreamlabapp.presentation.bulletin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import au.com.ixvoza.dreamlabapp.databinding.BulletinFragmentBinding

class BulletinFragment : Fragment() {

    private var _binding: BulletinFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws.
     */
    val binding: BulletinFragmentBinding get() = _binding!!
    private var onButtonClickListener: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BulletinFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireArguments().run {
            require(containsKey(IMAGE))
            binding.image.setImageDrawable(AppCompatResources.getDrawable(view.context, getInt(IMAGE)))

            // Title and message are either strings or string resource ids.
            require(containsKey(TITLE))
            // Bundle.getString returns null when TITLE holds an int, so the fallback resolves the
            // int with Fragment.getString as a resource id.
            binding.title.text = getString(TITLE) ?: getString(getInt(TITLE))

            require(containsKey(MESSAGE))
            binding.message.text = getString(MESSAGE) ?: getString(getInt(MESSAGE))

            onButtonClickListener?.run {
                // Here getInt reads the bundle and getString(Int) is the fragment's resource
                // lookup. If no BUTTON_TEXT was stored, getInt yields 0, so a listener should
                // always come with a button text id.
                binding.button.text = getString(getInt(BUTTON_TEXT))
                binding.button.setOnClickListener(this)
                binding.button.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not kept while the fragment
        // instance lives on.
        _binding = null
    }

    companion object {
        private const val IMAGE = "image"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val BUTTON_TEXT = "buttonText"

        fun newInstance(
            @DrawableRes imageResId: Int,
            @StringRes titleResId: Int,
            @StringRes messageResId: Int,
            @StringRes buttonTextResId: Int? = null,
            onButtonClickListener: View.OnClickListener? = null
        ) = BulletinFragment().apply {
            arguments = Bundle().apply {
                putInt(IMAGE, imageResId)
                putInt(TITLE, titleResId)
                putInt(MESSAGE, messageResId)
                // BUTTON_TEXT is written only when an id is given, so its absence in the bundle
                // means no button text.
                buttonTextResId?.run { putInt(BUTTON_TEXT, buttonTextResId) }
            }
            this.onButtonClickListener = onButtonClickListener
        }

        fun newInstance(
            @DrawableRes imageResId: Int,
            title: String,
            message: String,
            @StringRes buttonTextResId: Int? = null,
            onButtonClickListener: View.OnClickListener? = null
        ) = BulletinFragment().apply {
            arguments = Bundle().apply {
                putInt(IMAGE, imageResId)
                putString(TITLE, title)
                putString(MESSAGE, message)
                buttonTextResId?.run { putInt(BUTTON_TEXT, buttonTextResId) }
            }
            this.onButtonClickListener = onButtonClickListener
        }
    }
}
