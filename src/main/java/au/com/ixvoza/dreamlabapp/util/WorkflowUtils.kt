package au.com.ixvoza.dreamlabapp.util

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.os.AsyncTask

/**
 * True after the user started powering, false after the user stopped it; setting it updates both
 * the started and the stopped flag.
 */
var Preferences.isUserPowering: Boolean
    get() = isUserPoweringStarted
    set(value) {
        // After a set exactly one flag is true; clearUserPowering is what leaves both false.
        isUserPoweringStarted = value
        isUserPoweringStopped = !value
    }

/**
 * Forgets the user's start or stop, e.g. once the charger is plugged in or out.
 */
fun clearUserPowering(preferences: Preferences) {
    preferences.isUserPoweringStarted = false
    preferences.isUserPoweringStopped = false
}

/**
 * Whether a service of this class is running in this app's process.
 */
@Suppress("DEPRECATION")
fun Class<out Service>.isRunning(context: Context): Boolean {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Since API 26 this lists only the caller's own services, which is all that is asked here
    return activityManager.getRunningServices(Int.MAX_VALUE).any { it.service.className == name }
}

/**
 * An unstarted task that runs [background] off the main thread, then [completion] on it; the
 * caller calls execute(). A cancelled task skips [completion].
 */
@Suppress("DEPRECATION", "StaticFieldLeak")
fun asyncThis(background: () -> Unit, completion: () -> Unit): AsyncTask<Void, Void, Void> =
    object : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void?): Void? {
            background()
            return null
        }

        // Runs on the main thread only once doInBackground has returned. If background() throws,
        // completion never runs.
        override fun onPostExecute(result: Void?) {
            completion()
        }
    }
