package au.com.ixvoza.dreamlabapp.workflow

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import au.com.ixvoza.dreamlabapp.workflow.receiver.DataUsageResetReceiver

/**
 * Schedules the daily broadcast to DataUsageResetReceiver, which resets the data usage only on
 * the reset day.
 */
object AlarmManager {

    /**
     * Fires now and then about once a day; setting it again replaces the earlier alarm.
     */
    fun setAlarm(context: Context) {
        // Without the system service, nothing is scheduled.
        val alarmManager =
            context.applicationContext.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager? ?: return
        // The same request code and intent give the same PendingIntent on every call, so a later
        // call replaces the alarm rather than adding one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, DataUsageResetReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Starting at the current time makes the first broadcast due at once. Being inexact, it
        // may be shifted to batch with other wakeups.
        alarmManager.setInexactRepeating(
            android.app.AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis(),
            android.app.AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }
}
