/*
 * Registers one shared receiver for three debug actions. One action sets the data usage value from
 * a long extra. The others log the usage summary, or the current and cumulative processing time
 * from AppStatusReceiver's tracker. register must run with a Context before these broadcasts can
 * be delivered.
 */
package au.com.ixvoza.dreamlabapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import au.com.ixvoza.dreamlabsdk.compute.DataUsageHelper;

import java.io.IOException;

import timber.log.Timber;

public class DebugReceiver extends BroadcastReceiver {

    private static final String ACTION_SET_DATA_USAGE = "DEBUG.set_data_usage";
    private static final String ACTION_SHOW_DATA_USAGE = "DEBUG.show_data_usage";
    private static final String ACTION_SHOW_PROCESSING_TIME = "DEBUG.show_processing_time";

    private static final String EXTRA_DATA_USAGE = "DEBUG." + "extra.usage";

    /**
     * Created lazily once and then reused, so repeated register calls pass the same receiver
     * object to registerReceiver.
     */
    private static DebugReceiver singleton;

    public static void register(Context cxt) {
        if (singleton == null) {
            singleton = new DebugReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SET_DATA_USAGE);
        filter.addAction(ACTION_SHOW_DATA_USAGE);
        filter.addAction(ACTION_SHOW_PROCESSING_TIME);
        Timber.d("Registered DEBUG receiver");
        cxt.registerReceiver(singleton, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("action %s", intent.getAction());
        if (ACTION_SET_DATA_USAGE.equals(intent.getAction())) {
            try {
                long usage = intent.getLongExtra(EXTRA_DATA_USAGE, -1);
                // -1 is the default for a missing extra, so a missing extra or an explicit -1
                // leaves the usage value unchanged.
                if (usage != -1) {
                    DataUsageHelper.DEBUG_dataUsageValue(usage);
                }
            } catch (IOException e) {
                Timber.e(e, "error fetching data usage");
            }
        } else if (ACTION_SHOW_DATA_USAGE.equals(intent.getAction())) {
            Timber.i(DataUsageHelper.getUsageString());
        } else if (ACTION_SHOW_PROCESSING_TIME.equals(intent.getAction())) {
            Timber.d("Processing Time current:%d cummalative:%d",
                    AppStatusReceiver.getTimeTracker().getCurrentElapsedTime(),
                    AppStatusReceiver.getTimeTracker().getCumulativeElapsedTime());
        }
    }
}
