/*
 * Converts power and battery broadcasts into workflow triggers. register creates a receiver for
 * power connected, power disconnected and battery changed as non-exported, and returns it for
 * later unregistering. onReceive injects the workflow manager first, then chooses the trigger from
 * the intent action. A null intent or any other action is only logged.
 */
package au.com.ixvoza.dreamlabapp.workflow.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger

import javax.inject.Inject

import timber.log.Timber

class PowerReceiver : BroadcastReceiver() {

    @Inject lateinit var workflowManager: WorkflowManager

    companion object {
        fun register(context: Context): PowerReceiver {
            Timber.d("### PowerReceiver Registered")

            val powerReceiver = PowerReceiver()
            val powerIntent = IntentFilter().apply {
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
                // Battery changed is a sticky broadcast, so the receiver gets the last battery
                // state as soon as it is registered, which fires a battery-change trigger.
                addAction(Intent.ACTION_BATTERY_CHANGED)
            }
            ContextCompat.registerReceiver(
                context,
                powerReceiver,
                powerIntent,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            return powerReceiver
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection precedes any use of workflowManager; reading the lateinit field before this
        // would throw.
        context.getApp().appComponent.inject(this)

        Timber.d("Power receiver action: ${intent?.action}")

        when (intent?.action) {
            Intent.ACTION_POWER_CONNECTED ->
                workflowManager.trigger(WorkflowTrigger.POWER_CONNECT)
            Intent.ACTION_POWER_DISCONNECTED ->
                workflowManager.trigger(WorkflowTrigger.POWER_DISCONNECT)
            Intent.ACTION_BATTERY_CHANGED ->
                workflowManager.trigger(WorkflowTrigger.BATTERY_CHANGE)
            else -> Timber.d("### received unexpected intent: $intent")
        }
    }
}
