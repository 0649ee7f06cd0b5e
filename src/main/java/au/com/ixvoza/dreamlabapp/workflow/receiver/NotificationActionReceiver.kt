/*
 * Maps notification button actions to workflow calls: start and stop fire user triggers on the
 * workflow manager taken from the app component, and share opens sharing. Any other action is
 * ignored.
 */
package au.com.ixvoza.dreamlabapp.workflow.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.util.shareDreamLab
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger

class NotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val workflowManager = context.getApp().appComponent.workflowManager()
        when (action) {
            START -> workflowManager.trigger(WorkflowTrigger.USER_START)
            STOP -> workflowManager.trigger(WorkflowTrigger.USER_STOP)
            SHARE -> context.shareDreamLab()
        }
    }
}
