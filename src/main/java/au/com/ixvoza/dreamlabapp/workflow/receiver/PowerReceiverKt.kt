/*
 * The phoneIsCharging property registers a null receiver to read the sticky battery-changed
 * intent. It is true only for AC, USB or wireless plugged states, and false when no intent comes
 * back.
 */
@file:JvmName("PowerReceiverKt")

package au.com.ixvoza.dreamlabapp.workflow.receiver

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

const val BATTERY_LEVEL_MIN = 80
const val BATTERY_TEMPERATURE_DIVISOR = 10 // raw is degrees celsius * 10
const val BATTERY_TEMPERATURE_MAX = 40

@Deprecated("Use PowerManager.isCharging")
val Context.phoneIsCharging: Boolean
    get() = this.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let {
        phoneIsPlugged(it)
    } ?: false

@Deprecated("Use PowerManager.isCharging")
private fun phoneIsPlugged(intent: Intent): Boolean {
    // A missing plug extra gives -1, which matches no plug type, so it reads as not charging.
    val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
    return plugged == BatteryManager.BATTERY_PLUGGED_AC ||
            plugged == BatteryManager.BATTERY_PLUGGED_USB ||
            plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS
}
