/*
 * Receives a broadcast and trims the workflow event log, logging and swallowing any exception the
 * trim throws.
 */
package au.com.ixvoza.dreamlabapp.util.eventlog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import au.com.ixvoza.dreamlabapp.util.getApp
import javax.inject.Inject

class EventLogTrimReceiver : BroadcastReceiver() {
    @Inject
    lateinit var workflowEventLog: WorkflowEventLog

    override fun onReceive(context: Context, intent: Intent) {
        // Must run first, because the lateinit field stays unset until the app component injects
        // it.
        context.getApp().appComponent.inject(this)
        Log.d(TAG, "Trim EventLog Received")
        try {
            workflowEventLog.trimLog()
        } catch (e: Exception) {
            Log.e(TAG, "error trimming EventLog", e)
        }
    }

    companion object {
        private const val TAG = "EventLogTrimReceiver"
    }
}
