/*
 * Handles a broadcast by triggering the app's workflow manager with the app-logic trigger, then
 * scheduling the calculation worker and setting the alarm.
 */
package au.com.ixvoza.dreamlabapp.workflow.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.workflow.AlarmManager
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger
import au.com.ixvoza.dreamlabapp.workflow.calculation.DreamLabWorker
import timber.log.Timber

@Deprecated("Use other reliable mechanism as this doesn't work on API level 26+")
class UpgradeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Timber.i("App updated - ensure workflow service is running")
        // The workflow manager is reached through the application object that getApp returns; this
        // receiver does not create one.
        context.getApp().workflowManager.trigger(WorkflowTrigger.APP_LOGIC)
        DreamLabWorker.schedule(context)
        AlarmManager.setAlarm(context)
    }
}
