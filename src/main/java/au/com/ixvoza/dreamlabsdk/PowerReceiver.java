/*
 * Tracks charger and battery state from system broadcasts in one shared receiver instance. After
 * each recognised event it starts the workflow, but only once the walk-through is completed.
 * register must run before isPowerConnected or isBatteryChargedEnough, since both read the shared
 * instance's fields. Unplugging also sends ACTION_POWER_CHANGED as a global broadcast.
 */
package au.com.ixvoza.dreamlabsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import au.com.ixvoza.dreamlabsdk.compute.DataUsageHelper;
import au.com.ixvoza.dreamlabsdk.compute.WorkflowService;

import timber.log.Timber;

public class PowerReceiver extends BroadcastReceiver {


    private final static int DEFAULT_INT = -1;
    /**
     * Percentage that isBatteryChargedEnough requires.
     */
    private final static int BATTERY_LEVEL_PERCENTAGE_MINIMUM = 95;
    private final static boolean USE_BATTERY_STATUS = false;

    private static PowerReceiver singleton;

    public final static String ACTION_POWER_CHANGED = "au.com.ixvoza.dreamlabsdk.ACTION_POWER_CHANGED";

    private boolean mPowerConnected;
    private boolean mBatteryFull;
    private int mBatteryLevelPercentage;

    private PowerReceiver(){}

    @Override
    public void onReceive(Context context, Intent intent) {

        int scale = 0;

        // Plugging in only sets the flag; unlike unplugging, it sends no broadcast.
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {

            mPowerConnected = true;

        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {

            //if disconnected, broadcast that the power state has changed

            mPowerConnected = false;

            Intent powerIntent = new Intent(ACTION_POWER_CHANGED);
            context.sendBroadcast(powerIntent);

        } else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {

            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, DEFAULT_INT);
            mBatteryFull = status == BatteryManager.BATTERY_STATUS_FULL;

            scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, DEFAULT_INT);
            // The level is a share of scale: level 47 on scale 50 gives round(100 × 0.94) = 94,
            // which is below the 95 minimum.
            mBatteryLevelPercentage = Math.round(100 * (((float) intent.getIntExtra(BatteryManager.EXTRA_LEVEL, DEFAULT_INT)) / scale));

            // EXTRA_PLUGGED is 0 on battery and a positive plug type otherwise; a missing extra
            // reads -1 and counts as unplugged.
            mPowerConnected = (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, DEFAULT_INT) > 0);


            Timber.d("pwr constant:%s", intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, DEFAULT_INT));

        } else {
            // Unknown actions return before the workflow check, so they never start it.
            Timber.d("received unexpected intent:%s", intent.toString());
            return;
        }

        Timber.d("After PWR/Batt Intent, pwr:%B battfull:%B level:%d (/%d)",
                mPowerConnected, mBatteryFull, mBatteryLevelPercentage, scale);

        //only run the workflow once the walk through has been completed
        if (!DataUsageHelper.isWalkThroughCompleted()) {
            Timber.w("not processing while walk through not completed");
            return;
        }

        // Runs after every handled event, including unplugging and routine battery updates.
        WorkflowService.runWorkflow(context);

    }


    /**
     * ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at once
     * and fills the fields. Calling register again reuses the same instance.
     */
    public static void register(Context cxt) {
        if (singleton == null) {
            singleton = new PowerReceiver();
        }
        IntentFilter pwrFilter = new IntentFilter();
        pwrFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        pwrFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        pwrFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        cxt.registerReceiver(singleton, pwrFilter);
    }

    public static void unregister(Context cxt) {
        cxt.unregisterReceiver(singleton);
    }


    public static boolean isPowerConnected() {
        return singleton.mPowerConnected;
    }

    public static boolean isBatteryChargedEnough() {
        return singleton.mBatteryLevelPercentage >= BATTERY_LEVEL_PERCENTAGE_MINIMUM;
    }
}
