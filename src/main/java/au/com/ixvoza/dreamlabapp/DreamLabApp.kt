/*
 * Sets up the app process when Android creates it. The Dagger component first injects the fields,
 * then onCreate starts logging, crash reports, analytics, notifications and the theme, registers
 * the power and network receivers, sets the alarm, triggers the first workflow run and schedules
 * the background worker. Injection has to come first because every later step reads an injected
 * field. The class is also a main-thread coroutine scope, used for the analytics start-up and
 * cancelled in onTerminate. Timber calls made after the tree is planted pass through it, and it
 * copies info, warning and error messages into the workflow event log.
 */
package au.com.ixvoza.dreamlabapp

import android.app.Application
import android.content.pm.PackageManager
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.pm.PackageInfoCompat
import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.injection.AppComponent
import au.com.ixvoza.dreamlabapp.injection.DaggerAppComponent
import au.com.ixvoza.dreamlabapp.util.AnalyticsHelper
import au.com.ixvoza.dreamlabapp.util.CrashReportManager
import au.com.ixvoza.dreamlabapp.util.Preferences
import au.com.ixvoza.dreamlabapp.util.PushNotificationManager
import au.com.ixvoza.dreamlabapp.util.StorageUtil
import au.com.ixvoza.dreamlabapp.util.eventlog.WorkflowEventLog
import au.com.ixvoza.dreamlabapp.workflow.AlarmManager
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger
import au.com.ixvoza.dreamlabapp.workflow.calculation.DreamLabWorker
import au.com.ixvoza.dreamlabapp.workflow.initNotificationChannel
import au.com.ixvoza.dreamlabapp.workflow.receiver.NetworkReceiver
import au.com.ixvoza.dreamlabapp.workflow.receiver.PowerReceiver
import au.com.ixvoza.dreamlabsdk.initializeAlgorithmLanguages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class DreamLabApp : Application(), CoroutineScope by MainScope() {

    @Inject lateinit var workflowManager: WorkflowManager
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var pushNotificationManager: PushNotificationManager
    @Inject lateinit var workflowEventLog: WorkflowEventLog
    @Inject lateinit var analyticsHelper: AnalyticsHelper
    @Inject lateinit var crashReportManager: CrashReportManager
    @Inject lateinit var config: Config

    /**
     * Built on first access from the application context. That first access is the inject call at
     * the start of onCreate, so later readers get the same component.
     */
    val appComponent: AppComponent by lazy {
        DaggerAppComponent.factory().create(applicationContext)
    }

    override fun onCreate() {
        appComponent.inject(this)
        super.onCreate()

        initializeAlgorithmLanguages(this)

        // Planted before the steps below so their log output reaches the event log; anything
        // logged earlier in onCreate does not pass through this tree.
        Timber.plant(ProductionEventLogTree())

        StorageUtil.setSharedPreferences(applicationContext)

        crashReportManager.init()
        // Dispatched on the scope's main dispatcher, so it runs only after onCreate gives up the
        // main thread, later than the lines below it.
        launch {
            analyticsHelper.init(UserDetails.isReportingAnalyticsEnabled())
        }
        pushNotificationManager.enableNotifications()

        // Set before any activity exists, so the first screen already uses the stored dark-mode
        // choice.
        AppCompatDelegate.setDefaultNightMode(
            if (preferences.isDarkModeEnabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        try {
            val info =
                packageManager.getPackageInfo(packageName, 1)
            // Debug priority, so the tree planted above does not copy this line into the event
            // log.
            Timber.d("DreamLab v:${info.versionName} [${PackageInfoCompat.getLongVersionCode(info)}] " +
                         "cores: ${Runtime.getRuntime().availableProcessors()}")
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e,"Error printing App details")
        }


        PowerReceiver.register(this)
        NetworkReceiver.register(this)
        AlarmManager.setAlarm(this)
        workflowManager.trigger(WorkflowTrigger.APP_LOGIC)

        // Runs on its own thread so onCreate does not wait for the trim alarm to be set.
        Thread { workflowEventLog.setTrimAlarm(this) }.start()

        initNotificationChannel(this)

        DreamLabWorker.schedule(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        // Cancels the coroutine scope, which stops the analytics start-up if it is still running.
        cancel()
    }


    /**
     * Forwards only error, warning and info messages to the workflow event log, and passes the
     * message text without the throwable. It never calls super, so nothing reaches logcat through
     * it. The doNotLog list holds the priorities that are forwarded. The tag check keeps the event
     * log's own messages from being fed back into it.
     */
    private inner class ProductionEventLogTree : Timber.DebugTree() {
        private val doNotLog = listOf(Log.ERROR, Log.WARN, Log.INFO)
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if ("WorkflowEventLog" != tag) {

                if (doNotLog.contains(priority)) {
                    workflowEventLog.logMessage(message, priority, tag)
                }
            }
        }
    }

    @Suppress("unused")
    private inner class FilteredTree : Timber.DebugTree() {
        private val doNotLog = listOf("StorageUtil")
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (doNotLog.contains(tag)) {
                return
            }
            if ("WorkflowEventLog" != tag && priority >= Log.INFO) {
                if (t == null) {
                    workflowEventLog.logMessage(message, priority, tag)
                } else {
                    workflowEventLog.logError(t)
                }
            }

            super.log(priority, tag, message, t)
        }
    }
}
