/*
 * Turns connectivity-change broadcasts into workflow triggers. register builds a receiver,
 * subscribes it to the connectivity action as non-exported, and returns it so the caller can
 * unregister it later. Each onReceive first injects its dependencies from the app component, then
 * asks the network manager whether a network is available and fires the connect or the disconnect
 * trigger.
 */
package au.com.ixvoza.dreamlabapp.workflow.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

import androidx.core.content.ContextCompat

import au.com.ixvoza.dreamlabapp.util.NetworkManager
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger

import javax.inject.Inject

class NetworkReceiver : BroadcastReceiver() {

    @Inject lateinit var networkManager: NetworkManager
    @Inject lateinit var workflowManager: WorkflowManager

    companion object {
        fun register(context: Context) = NetworkReceiver().also {
            val networkIntent = IntentFilter().apply {
                @Suppress("DEPRECATION")
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }
            ContextCompat.registerReceiver(context, it, networkIntent, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection has to come before the lateinit fields are read below; reading them earlier
        // would throw.
        context.getApp().appComponent.inject(this)

        val workflowTrigger = if (networkManager.isNetworkAvailable())
            WorkflowTrigger.NETWORK_CONNECT
        else
            WorkflowTrigger.NETWORK_DISCONNECT

        workflowManager.trigger(workflowTrigger)
    }
}
