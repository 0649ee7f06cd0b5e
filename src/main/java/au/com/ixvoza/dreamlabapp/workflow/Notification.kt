/*
 * Builds the workflow's notifications, all posted on one low-importance channel.
 * initNotificationChannel has to run before anything built here is posted on API 26 and up,
 * because every builder names NOTIFICATION_CHANNEL_ID and the system shows nothing for a channel
 * that does not exist. Context.notification puts together the title and the expanded text. It also
 * adds a tap that opens the app and an optional button that broadcasts START, STOP or SHARE to
 * NotificationActionReceiver.
 */
package au.com.ixvoza.dreamlabapp.workflow

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.workflow.receiver.NotificationActionReceiver
import au.com.ixvoza.dreamlabapp.workflow.receiver.SHARE
import au.com.ixvoza.dreamlabapp.workflow.receiver.START
import au.com.ixvoza.dreamlabapp.workflow.receiver.STOP

/**
 * The system keys a channel's user settings by this id, so a new value creates a new channel and
 * leaves the old one in place.
 */
const val NOTIFICATION_CHANNEL_ID = "dreamlab_workflow"

/**
 * Creates the channel that every workflow notification is posted to; channels exist from API 26.
 */
fun initNotificationChannel(context: Context) {
    // NotificationChannel does not exist below API 26, so the early return keeps the next lines
    // from running there.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    // Low importance shows the notice without sound. Once the channel exists, the user owns its
    // importance, so a later change here does not reach devices that already created it.
    val channel = NotificationChannel(
        NOTIFICATION_CHANNEL_ID,
        context.getString(R.string.notification_channel_name),
        android.app.NotificationManager.IMPORTANCE_LOW
    )
    NotificationManagerCompat.from(context).createNotificationChannel(channel)
}

/**
 * Builds a workflow notification that opens the app when tapped. An [action] of
 * [START], [STOP] or [SHARE] adds a button that sends that action to NotificationActionReceiver.
 */
fun Context.notification(title: String, message: String, action: String? = null): Notification {
    val builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(title)
        .setContentText(message)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setOnlyAlertOnce(true)
    // getLaunchIntentForPackage returns null when no launcher activity exists, and then a tap does
    // nothing.
    packageManager.getLaunchIntentForPackage(packageName)?.let {
        builder.setContentIntent(PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE))
    }
    // A null action or any other string gives no label, so no button is added.
    val label = when (action) {
        START -> R.string.notification_action_start
        STOP -> R.string.notification_action_stop
        SHARE -> R.string.notification_action_share
        else -> null
    }
    if (label != null) {
        val intent = Intent(this, NotificationActionReceiver::class.java).setAction(action)
        // The action is part of the Intent's identity, so START, STOP and SHARE each get their own
        // PendingIntent despite sharing request code 0. Building again with the same action
        // updates the existing one.
        val pendingIntent = PendingIntent.getBroadcast(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.addAction(R.drawable.ic_notification, getString(label), pendingIntent)
    }
    return builder.build()
}
