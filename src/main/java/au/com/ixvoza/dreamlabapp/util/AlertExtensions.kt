/*
 * Context extensions that open full-screen alert activities through Anko's startActivity, or show
 * a blocking no-connection dialog. Each alert passes the same four intent extras: image resource
 * ID, title, message and an optional button-text resource ID. Titles and messages are resolved to
 * strings here, while the image and button text travel as resource IDs for the receiving activity
 * to resolve. The project-complete overload that takes ProjectCompleteData builds a localised
 * message and hands it to the String overload. The dialog routes Retry, Cancel and Back to the
 * caller's lambdas.
 */
package au.com.ixvoza.dreamlabapp.util

import android.content.Context
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.ProjectCompleteData
import au.com.ixvoza.dreamlabapp.presentation.bulletin.BulletinActivity
import au.com.ixvoza.dreamlabapp.presentation.status.StateUpdateAppActivity
import org.jetbrains.anko.startActivity

/**
 * Targets StateUpdateAppActivity rather than BulletinActivity, although it uses the same extra
 * keys.
 */
fun Context.showAppUpdateAlert() {
    startActivity<StateUpdateAppActivity>(
        "au.com.ixvoza.dreamlab.bulletin.intent.extra.IMAGE_RES_ID" to R.drawable.notification_in_app_project_complete,
        "au.com.ixvoza.dreamlab.bulletin.intent.extra.TITLE" to getString(R.string.in_app_notification_update_title),
        "au.com.ixvoza.dreamlab.bulletin.intent.extra.MESSAGE" to getString(R.string.in_app_notification_update_message),
        "au.com.ixvoza.dreamlab.bulletin.intent.extra.BUTTON_TEXT_RES_ID" to R.string.shared_update_now
    )
}

/**
 * Sends no button-text extra, unlike the update and project-complete alerts.
 */
fun Context.showGenericErrorAlert() {
    startActivity<BulletinActivity>(
        "au.com.ixvoza.dreamlab.bulletin.intent.extra.IMAGE_RES_ID" to R.drawable.notification_in_app_error,
        "au.com.ixvoza.dreamlab.bulletin.intent.extra.TITLE" to getString(R.string.in_app_notification_error_title),
        "au.com.ixvoza.dreamlab.bulletin.intent.extra.MESSAGE" to getString(R.string.in_app_notification_error_message)
    )
}

fun Context.showProjectCompleteAlert(message: String) {
    startActivity<BulletinActivity>(
        "au.com.ixvoza.dreamlab.bulletin.intent.extra.IMAGE_RES_ID" to R.drawable.notification_in_app_project_complete,
        "au.com.ixvoza.dreamlab.bulletin.intent.extra.TITLE" to getString(R.string.in_app_notification_project_complete_title),
        "au.com.ixvoza.dreamlab.bulletin.intent.extra.MESSAGE" to message,
        "au.com.ixvoza.dreamlab.bulletin.intent.extra.BUTTON_TEXT_RES_ID" to R.string.shared_continue
    )
}

/**
 * The community value is formatted for the locale from getLocale and placed with the project name
 * into the completion template.
 */
fun Context.showProjectCompleteAlert(projectCompleteData: ProjectCompleteData) {
    var message = getString(
        R.string.in_app_notification_project_complete_message,
        projectCompleteData.community.format(getLocale(this)),
        projectCompleteData.projectName
    )
    // With a null nextProjectName the message stays as is; otherwise the next-project sentence is
    // appended after one space, so "A" and "B" become "A B".
    projectCompleteData.nextProjectName?.let { nextProjectName ->
        val nextMessage = getString(R.string.in_app_notification_project_complete_next, nextProjectName)
        message += " $nextMessage"
    }
    showProjectCompleteAlert(message)
}

fun Context.showAllProjectsCompleteAlert() {
    startActivity<BulletinActivity>(
        "au.com.ixvoza.dreamlab.bulletin.intent.extra.IMAGE_RES_ID" to R.drawable.walkthrough_screen_4,
        "au.com.ixvoza.dreamlab.bulletin.intent.extra.TITLE" to getString(R.string.in_app_notification_out_of_projects_title),
        "au.com.ixvoza.dreamlab.bulletin.intent.extra.MESSAGE" to getString(R.string.in_app_notification_out_of_projects_message)
    )
}

/**
 * The dialog cannot be cancelled by ordinary means, so each way out is one of the three callbacks.
 */
fun Context.showNoConnectionDialog(onPositive: () -> Unit, onNegative: () -> Unit, onBackPressed: () -> Unit) {
    val alertDialog = AlertDialog.Builder(this)
        .setPositiveButton(getString(R.string.shared_retry)) { dialog, _ ->
            dialog?.cancel()
            // The dialog is cancelled before the callback runs, so a retry that shows a new dialog
            // does not stack it on this one.
            onPositive()
        }
        .setNegativeButton(getString(R.string.shared_cancel)) { dialog, _ ->
            dialog?.cancel()
            onNegative()
        }
        .setCancelable(false)
        .setTitle(R.string.notification_connect_me_title)
        .setMessage(getString(R.string.notification_connect_me_message))
        .create()
        .apply {
            // setOnShowListener required to set the button color
            setOnShowListener {
                // Set text color for buttons
                // Positive (Retry or any positive text color)
                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this@showNoConnectionDialog, R.color.colorAccent))
                // Negative (Cancel or any negative text color)
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this@showNoConnectionDialog, R.color.colorAccent))
            }
            // Consume all key events; back dismisses the dialog and notifies the caller
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Dismissal comes before onBackPressed, so the caller reacts with the dialog
                    // already gone.
                    dismiss()
                    onBackPressed()
                }
                true
            }
        }
    alertDialog.show()
}
