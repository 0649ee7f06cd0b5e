package au.com.ixvoza.dreamlabapp.util.eventlog

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import timber.log.Timber

class WorkflowEventLog(private val context: Context) {
    private var eventLogDatabaseHelper: EventlogDatabaseHelper? = null

    init {
        // Instantiate it on a separate thread
        Thread {
            // The helper is null until this thread finishes; calls made before then are dropped by
            // the null checks below.
            eventLogDatabaseHelper = EventlogDatabaseHelper(context)
        }.start()
    }

    /**
     * @param message The message you would like logged.
     * @param priority Log level. See [android.util.Log]
     * for constants. example constant see any android Log.* method
     * @param tag An identifier for the source of the log entry. Typically found which Class this came from
     */
    fun logMessage(message: String?, priority: Int, tag: String?) {
        // Each entry is written on its own new thread, so entries from rapid calls may be stored
        // out of call order.
        Thread {
            // Null message or tag is stored as the text "null"; data usage counters are sampled at
            // write time.
            eventLogDatabaseHelper?.addError(
                getPriorityString(priority),
                message ?: "null",
                tag ?: "null",
                DataUsageHelper.getMobileDataUsage(),
                DataUsageHelper.getWifiDataUsage()
            )
        }.start()
    }

    private fun getPriorityString(priority: Int): String {
        // Priorities not matched here, including Log.VERBOSE and unknown values, map to "VERBOSE".
        return when(priority) {
            Log.DEBUG -> "DEBUG"
            Log.INFO -> "INFO"
            Log.WARN -> "WARNING"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> "VERBOSE"
        }
    }

    /**
     * @param exception The exception you would like logged
     */
    fun logError(exception: Throwable?) {
        Thread {
            // A null exception starts a thread that writes nothing.
            if (exception != null) {
                val stringWriter = StringWriter()
                val printWriter = PrintWriter(stringWriter, true)
                exception.printStackTrace(printWriter)
                eventLogDatabaseHelper?.addError(
                    getPriorityString(Log.ERROR),
                    stringWriter.toString(),
                    "exception",
                    DataUsageHelper.getMobileDataUsage(),
                    DataUsageHelper.getWifiDataUsage()
                )
            }
        }.start()
    }

    val eventLogFile: File
        get() {
            // Throws if read before the helper is created or after it was never built.
            val sqlFile = File(eventLogDatabaseHelper!!.readableDatabase.path)
            Timber.d("eventlog size: %d bytes", sqlFile.length())
            return File(eventLogDatabaseHelper!!.readableDatabase.path)
        }

    fun close() {
        if (eventLogDatabaseHelper != null) {
            eventLogDatabaseHelper!!.close()
        }
    }

    fun setTrimAlarm(context: Context) {
        // Get the AlarmManager Service
        val am =
            context.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager? ?: return

        // Create the action-based Intent and the explicit Intent for EventLogTrimReceiver
        val intent = Intent(ACTION_TRIM_EVENT_LOG)
        // Two intents are checked because alarms may have been registered with either the action
        // intent or the explicit one.
        val explicitIntent = Intent(context, EventLogTrimReceiver::class.java)

        // Look up any existing PendingIntents so they can be cancelled
        val pi =
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            )
        val pii =
            PendingIntent.getBroadcast(
                context,
                0,
                explicitIntent,
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            )

        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so cancel only what
        // was found.
        if (pii != null) {
            am.cancel(pii)
        }
        if (pi != null) {
            am.cancel(pi)
        }

        // Create the PendingIntent for EventLogTrimReceiver
        val boot = PendingIntent
            .getBroadcast(
                context,
                0,
                explicitIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // First trim fires immediately, then repeats every 24 hours; RTC_WAKEUP wakes the device
        // for it.
        am.setRepeating(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis(),
            LOG_TRIM_CYCLE_IN_MS,
            boot
        )
    }

    fun trimLog() {
        if (eventLogDatabaseHelper != null) {
            eventLogDatabaseHelper!!.trimLog()
        }
    }

    companion object {
        /**
         * 1000 * 60 * 60 * 24 = 86,400,000 ms.
         */
        private const val LOG_TRIM_CYCLE_IN_MS = 1000L * 60 * 60 * 24 // 24 hours
        private const val ACTION_TRIM_EVENT_LOG =
            "action_trim_event_log"
    }
}
