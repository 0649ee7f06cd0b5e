/*
 * Whenever a broadcast arrives, which its log ties to device boot, this registers the workflow
 * power receiver against the application context, since that context outlives this brief receiver
 * call.
 */
package au.com.ixvoza.dreamlabapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import au.com.ixvoza.dreamlabapp.workflow.receiver.PowerReceiver;

import timber.log.Timber;

public class BootReceiver extends BroadcastReceiver {
    public BootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.i("Device Booted - registering power receiver");
        PowerReceiver.Companion.register(context.getApplicationContext());
    }
}
