/*
 * Shows a cancellable confirmation dialog for account deletion, built from an inflated layout;
 * confirming sends AccountDeleteClick to the settings view model shared with the parent fragment,
 * and each of the three buttons then closes the dialog.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import au.com.ixvoza.dreamlabapp.databinding.SocialLoginAccountDeletionDialogBinding

class AccountDeletionDialogFragment : DialogFragment() {
    /**
     * Scoped to the parent fragment so the event reaches that fragment's SettingsViewModel
     * instance; the dialog must be shown as a child of that fragment.
     */
    private val settingsViewModel by viewModels<SettingsViewModel>({ requireParentFragment() })
    lateinit var binding: SocialLoginAccountDeletionDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            binding = SocialLoginAccountDeletionDialogBinding.inflate(layoutInflater)
            val builder = AlertDialog.Builder(it)
            builder.setView(binding.root)
            builder.setCancelable(true)
            // Runs after binding is assigned, since setViewInfo reads it.
            setViewInfo()

            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    private fun setViewInfo() {
        binding.accountDeleteButton.setOnClickListener {
            settingsViewModel.processEvent(ViewEvent.AccountDeleteClick)
            dialog?.cancel()
        }

        binding.cancelButton.apply {
            // ORs in the underline flag so the cancel text keeps its existing paint flags.
            this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                dialog?.cancel()
            }
        }
        binding.closeBtn.setOnClickListener {
            dialog?.cancel()
        }

    }

}
