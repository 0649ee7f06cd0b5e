/*
 * Shows a cancelable sign-out confirmation that names the signed-in provider and, on confirm,
 * sends LogOutClick to the parent fragment's SettingsViewModel. authProvider is read back from the
 * arguments on every access. setViewInfo fills the text and attaches the three button listeners,
 * and it must run after onCreateDialog inflates the binding.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.databinding.SocialLoginSignoutDialogBinding
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider

/**
 * The provider is passed through the constructor and kept in the arguments, so a fragment
 * recreated by the system restores it from there.
 */
class SignOutDialogFragment(): DialogFragment() {

    /**
     * Stores the enum name, which authProvider turns back into the constant with valueOf.
     */
    constructor(authProvider: AuthProvider) : this() {
        arguments = Bundle().apply { putString(AUTH_PROVIDER, authProvider.name) }
    }

    /**
     * Throws if there are no arguments, as when only the no-arg constructor ran, or if the stored
     * name matches no constant.
     */
    val authProvider get() = AuthProvider.valueOf(requireArguments().getString(AUTH_PROVIDER)!!)

    private var _binding: SocialLoginSignoutDialogBinding? = null
    private val binding get() = _binding!!

    private val settingsViewModel: SettingsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            _binding = SocialLoginSignoutDialogBinding.inflate(layoutInflater)
            val builder = AlertDialog.Builder(it)
            builder.setView(binding.root)
            builder.setCancelable(true)
            setViewInfo()
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    private fun setViewInfo() {
        val str = authProvider.name.lowercase()
        // Capitalises only the first letter, so GOOGLE becomes google and then Google. The empty
        // check protects str[0].
        val provider = if (str.isNotEmpty()) str[0].uppercase() + str.substring(1) else str
        // The formatted resource is parsed as HTML, so markup in it renders as styling around the
        // provider name.
        val htmlAsSpanned = Html.fromHtml(getString(R.string.social_login_settings_logout_popup_message,provider), Html.FROM_HTML_MODE_LEGACY)
        binding.signoutText.text = htmlAsSpanned

        binding.signoutButton.setOnClickListener {
            settingsViewModel.processEvent(ViewEvent.LogOutClick)
            dialog?.cancel()
        }

        // Adds the underline flag while keeping the button's existing paint flags.
        binding.cancelButton.paintFlags = binding.cancelButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.cancelButton.setOnClickListener {
            dialog?.cancel()
        }

        binding.closeBtn.setOnClickListener {
            dialog?.cancel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val AUTH_PROVIDER = "authProvider"
    }
}
