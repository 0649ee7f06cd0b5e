package au.com.ixvoza.dreamlabapp.workflow

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import au.com.ixvoza.dreamlabapp.DreamLabApp
import au.com.ixvoza.dreamlabapp.MainLooper
import au.com.ixvoza.dreamlabapp.data.datasource.local.ContributionsDbContract
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
import au.com.ixvoza.dreamlabapp.workflow.calculation.FilesManager
import au.com.ixvoza.dreamlabapp.workflow.calculation.WorkflowService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.zip.GZIPOutputStream

/**
 * The device around the app for the workflow tests: battery, network, the system's part in running
 * services, and bounded waits on the main looper (where network answers and triggers are handled).
 */
object WorkflowHost {
    val app: DreamLabApp get() = ApplicationProvider.getApplicationContext()
    private val workflowService = WorkflowService::class.java.name

    /** Runs the main looper until [value] gives non-null, for [seconds] of real time at most. */
    fun <T> idleUntil(seconds: Int = 60, value: () -> T?): T = MainLooper.idleUntil(seconds, value)

    /** Lets [duration] of device time pass on the main looper (grace periods, retry delays). */
    fun pass(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /** Waits until the workflow manager has handled every trigger (its checks run off the main thread too). */
    fun settle() {
        val triggers = (app.appComponent.workflowManager() as CoroutineScope).coroutineContext.job
        idleUntil { triggers.children.none { it.isActive }.takeIf { it } }
    }

    /** Waits until a trigger's handling waits out a grace period of [grace] on the main looper. */
    fun waitingFor(grace: Duration) {
        val looper = shadowOf(Looper.getMainLooper())
        idleUntil {
            val now = Duration.ofMillis(SystemClock.uptimeMillis())
            looper.lastScheduledTaskTime.takeIf { it in now + grace - Duration.ofSeconds(1)..now + grace }
        }
    }

    /** Runs a suspending call of the app off the main thread while the main looper is idled. */
    fun <T> await(block: suspend () -> T): T = MainLooper.await(60, block)

    fun gzip(text: String): ByteArray =
        ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(text.toByteArray()) } }.toByteArray()

    /**
     * The app ready to power: walkthrough done, unlimited Wi-Fi, the projects fetched from the
     * server and one selected. [charging] plugs the phone in first, while the app still ignores
     * triggers (walkthrough not done), so that no trigger has run yet.
     */
    fun ready(charging: Boolean) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        if (charging) {
            battery()
            shadowOf(Looper.getMainLooper()).idle()
        }
        network(ConnectivityManager.TYPE_WIFI)
        DataUsageHelper.setWifiUsageQuota(99999)
        DataUsageHelper.applyPendingQuotas()
        app.appComponent.preferences().isWalkthroughCompleted = true
        await { app.appComponent.initUseCase().execute("AU") }
        await { app.appComponent.getProjectStateUseCase().execute() }
    }

    /** Makes [type] the active network, or none; apps are told by CONNECTIVITY_ACTION. */
    fun network(type: Int?) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(type?.let {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
        })
    }

    /** The battery as the system reports it: the sticky ACTION_BATTERY_CHANGED (0 = unplugged). */
    fun battery(plugged: Int = BatteryManager.BATTERY_PLUGGED_AC, level: Int = 90, temperature: Int = 300) {
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature))
    }

    private val starts = mutableListOf<Intent>()

    /** The next start of [service] that the app asked for, or null once the main looper is idle. */
    fun started(service: Class<*>): Intent? {
        shadowOf(Looper.getMainLooper()).idle()
        generateSequence { shadowOf(app).nextStartedService }.forEach { starts += it }
        return starts.firstOrNull { it.component?.className == service.name }?.also { starts.remove(it) }
    }

    fun startedWorkflow(): Intent? = started(WorkflowService::class.java)

    fun stoppedWorkflow(): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return generateSequence { shadowOf(app).nextStoppedService }.any { it.component?.className == workflowService }
    }

    private val activityManager get() = shadowOf(app.getSystemService(ActivityManager::class.java))

    private var running: ServiceController<WorkflowService>? = null

    /**
     * Waits for the app to start WorkflowService, then creates and starts it as the system does,
     * and lists it in ActivityManager.getRunningServices as a device does (the host lists only
     * what a test sets there).
     */
    fun runWorkflow(): Intent {
        val intent = idleUntil { startedWorkflow() }
        running = Robolectric.buildService(WorkflowService::class.java, intent).create().startCommand(0, 1)
        activityManager.setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(app, WorkflowService::class.java)
        }))
        return intent
    }

    /** Waits for the app to stop WorkflowService, then destroys it as the system does. */
    fun endWorkflow() {
        idleUntil { stoppedWorkflow().takeIf { it } }
        destroy()
    }

    private fun destroy() {
        running?.destroy()
        running = null
        activityManager.setServices(emptyList())
    }

    /**
     * A fresh device for each test: no service left running from the last one, no session files or
     * unsent contributions (the files store and the database helper outlive a test, as statics do)
     * and WorkManager as the app set it up. Trigger checks still waiting on other threads are
     * cancelled: this process's main looper outlives the test, and they would start the service
     * in the next one.
     */
    fun reset() {
        (app.appComponent.workflowManager() as CoroutineScope).coroutineContext.job.cancelChildren()
        destroy()
        starts.clear()
        WorkManagerImpl.setDelegate(null)
        FilesManager.getStore(app).clearSessionFiles()
        app.contentResolver.delete(ContributionsDbContract.URI, null, null)
    }

    /** The notifications the app shows, by id. */
    fun notification(id: Int): Notification? =
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(id)

    /** Collects the reasons that the workflow broadcasts after each decision. */
    fun reasons(): MutableList<NotPoweringReason> {
        val reasons = mutableListOf<NotPoweringReason>()
        ContextCompat.registerReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                @Suppress("DEPRECATION")
                reasons += intent.getSerializableExtra("reason") as NotPoweringReason
            }
        }, IntentFilter(ACTION_WORKFLOW_CHANGE), ContextCompat.RECEIVER_NOT_EXPORTED)
        return reasons
    }
}
