package au.com.ixvoza.dreamlabapp.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import javax.inject.Inject;

import au.com.ixvoza.dreamlabapp.config.Config;
import au.com.ixvoza.dreamlabapp.workflow.receiver.PowerReceiverKt;

/**
 * Battery state for the workflow, read from the sticky ACTION_BATTERY_CHANGED broadcast and
 * checked against the limits in Config.
 */
public class PowerManager {

    private final Context context;
    private final Config config;

    @Inject
    public PowerManager(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    private Intent batteryStatus() {
        // A null receiver registers nothing and returns the last sticky battery broadcast, or null
        // if there is none.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** True while plugged into AC, USB or wireless power. */
    public boolean isCharging() {
        Intent status = batteryStatus();
        // No broadcast or no extra gives -1, which matches no plug type. A value of 0 means on
        // battery; both count as not charging.
        int plugged = status == null ? -1 : status.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        return plugged == BatteryManager.BATTERY_PLUGGED_AC
                || plugged == BatteryManager.BATTERY_PLUGGED_USB
                || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
    }

    /** True unless the battery is hotter than Config.maxBatteryTemperature degrees; no reading counts as ok. */
    public boolean isTempOk() {
        Intent status = batteryStatus();
        // A missing reading counts as ok, so the work is not blocked for lack of data.
        if (status == null || !status.hasExtra(BatteryManager.EXTRA_TEMPERATURE)) return true;
        // The extra is in tenths of a degree Celsius. The integer division drops the remainder
        // before the comparison.
        int degrees = status.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / PowerReceiverKt.BATTERY_TEMPERATURE_DIVISOR;
        return degrees <= config.getMaxBatteryTemperature();
    }

    /** True when the battery level is at least Config.minBatteryLevelToPower percent. */
    public boolean isChargedEnough() {
        Intent status = batteryStatus();
        if (status == null) return false;
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A missing level (-1) or a scale of 0 or less gives false. For example, level 45 on scale
        // 50 gives 45 * 100 / 50 = 90 percent; integer division truncates, so 79.9 percent counts
        // as 79.
        return level >= 0 && scale > 0 && level * 100 / scale >= config.getMinBatteryLevelToPower();
    }

    /** True when the system exempts the app from battery optimisations. */
    public boolean isIgnoringPowerLimits() {
        android.os.PowerManager powerManager = context.getSystemService(android.os.PowerManager.class);
        // A missing system service counts as not exempt.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
