/*
 * Starts the compute workflow whenever a broadcast arrives while connectivity is available;
 * otherwise the broadcast is only logged. The application context is passed so the workflow does
 * not keep the receiver's short-lived context.
 */
package au.com.ixvoza.dreamlabapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import au.com.ixvoza.dreamlabsdk.compute.DataUsageHelper;
import au.com.ixvoza.dreamlabsdk.compute.WorkflowService;

import timber.log.Timber;

public class NetworkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("got intent: %s", intent);
        if (DataUsageHelper.haveConnectivity(context)) {
            WorkflowService.runWorkflow(context.getApplicationContext());
        }
    }
}
