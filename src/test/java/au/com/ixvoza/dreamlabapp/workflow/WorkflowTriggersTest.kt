/*
 * Tests that WorkflowManager asks for WorkflowService to start or stop on each kind of trigger:
 * the app's start, the scheduled worker, power, battery and network broadcasts, notification
 * actions, the Lab's buttons and the project screens. Each test first calls ready() to make the
 * device eligible. It then sends a trigger and waits on the main looper until WorkflowHost sees
 * the start or stop request. runWorkflow and endWorkflow create and destroy the service as the
 * system would. Because the host lists a service as running until endWorkflow destroys it, a test
 * ends the old service before it waits for the next start.
 */
package au.com.ixvoza.dreamlabapp.workflow

import android.content.Intent
import android.net.ConnectivityManager
import androidx.core.app.NotificationCompat
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.data.model.Project
import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.app
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.await
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.battery
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.endWorkflow
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.idleUntil
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.network
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.notification
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.pass
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.ready
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.runWorkflow
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.settle
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.startedWorkflow
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.stoppedWorkflow
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.waitingFor
import au.com.ixvoza.dreamlabapp.workflow.calculation.Session
import au.com.ixvoza.dreamlabapp.workflow.calculation.DreamLabWorker
import au.com.ixvoza.dreamlabapp.workflow.calculation.NotificationService
import au.com.ixvoza.dreamlabapp.workflow.calculation.WorkflowService
import au.com.ixvoza.dreamlabapp.workflow.receiver.DataUsageResetReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

/** What starts and stops the workflow: the app's start, receivers, the worker, buttons and screens. */
@RunWith(AppTestRunner::class)
class WorkflowTriggersTest {
    @get:Rule val rule = StandInServerRule()
    /**
     * Read from the app component at each use, so every test gets the manager of the app object it
     * runs against.
     */
    private val workflowManager get() = app.appComponent.workflowManager()

    /**
     * Runs before and after each test, so a service, pending trigger checks, the WorkManager
     * delegate or unsent contributions left by one test never reach the next.
     */
    @Before @After fun reset() = WorkflowHost.reset()

    @Test
    fun theAppsStartStartsTheWorkflow() {
        ready(charging = true)
        // ready(charging = true) plugs the phone in while the walkthrough is still undone, so no
        // trigger has run yet; null here shows that the start checked below comes from onCreate
        // alone.
        assertNull(startedWorkflow())
        // The app's process starts again (the test's app object stands for the new one).
        app.onCreate()
        runWorkflow()
    }

    @Test
    fun theWorkerThatTheAppSchedulesStartsTheWorkflow() {
        ready(charging = true)
        // The test WorkManager must be installed before schedule() so that the unique work is
        // enqueued in it; the synchronous executor runs the worker on the calling thread once the
        // driver releases it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        DreamLabWorker.schedule(app) // as the app's start does
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DreamLabWorker").get().single()
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Periodic work in the test driver runs only when both its constraints and its period
        // delay are marked as met.
        driver.setAllConstraintsMet(work.id)
        driver.setPeriodDelayMet(work.id)
        runWorkflow()
    }

    @Test
    fun powerAndNetworkChangesStartAndStopTheWorkflowAfterTheirGracePeriods() {
        ready(charging = false)
        // ACTION_POWER_CONNECTED is the trigger itself; battery() then makes the sticky battery
        // report read as plugged in at 90%, which is the state the eligibility check sees.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        battery()
        runWorkflow()
        pass(Duration.ofMinutes(6))
        // The segment time follows device time passed with pass(), so six minutes give at least
        // 360_000 ms once the looper has run the session's update.
        idleUntil { Session.segmentDurationMillis.takeIf { it >= 360_000 } }

        // Unplugged and plugged in again within the grace period: the session goes on.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        battery(plugged = 0)
        // waitingFor returns once the main looper holds a task due 9 to 10 seconds from now, so
        // the unplug's 10-second grace period has begun; after 5 more seconds the replug arrives
        // inside it.
        waitingFor(Duration.ofSeconds(10))
        pass(Duration.ofSeconds(5))
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        battery()
        settle()
        // Passing 10 seconds more goes beyond the end of the first grace period, so a stop would
        // be requested here if the replug had not cancelled it.
        pass(Duration.ofSeconds(10))
        settle()
        assertFalse(stoppedWorkflow())

        // The network is lost for longer than its grace period: the workflow stops, and the
        // end-of-session notification offers to share the app.
        network(null)
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The network's grace period is 60 seconds: after 50 seconds no stop has been asked for,
        // and the stop comes only once the other 10 have passed.
        waitingFor(Duration.ofSeconds(60))
        pass(Duration.ofSeconds(50))
        assertFalse(stoppedWorkflow())
        pass(Duration.ofSeconds(10))
        endWorkflow()
        val summary = notification(41130)!!
        assertEquals("Thanks for powering Drug candidates", summary.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertTrue(summary.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)!!.startsWith("You powered for "))
        summary.actions.single().actionIntent.send()
        // The share action opens a chooser, and the text to share is in the Intent carried by its
        // EXTRA_INTENT.
        val chooser = idleUntil { shadowOf(app).nextStartedActivity }
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Research.getCountryShareUrl(), share.getStringExtra(Intent.EXTRA_TEXT))

        // The network is back: the workflow starts again.
        network(ConnectivityManager.TYPE_WIFI)
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // endWorkflow already destroyed the old service and emptied the running list, so the new
        // start is visible and can be run.
        runWorkflow()
    }

    @Test
    fun theUserStartsBelowTheBatteryLimitFromTheNotificationAndStopsAndStartsInTheLab() {
        ready(charging = false)
        // A charging phone at 50% is below the battery limit, so no start is asked for; a separate
        // NotificationService start is asked for instead.
        battery(level = 50)
        settle()
        assertNull(startedWorkflow())

        // The phone charges below the battery limit: the app says why it is not powering and
        // offers to start anyway.
        val notice = WorkflowHost.started(NotificationService::class.java)!!
        // Creating and starting the service as the system would is what posts the notification
        // whose Start action is pressed below.
        Robolectric.buildService(NotificationService::class.java, notice).create().startCommand(0, 1)
        val offer = notification(41129)!!
        assertEquals("Powering Drug candidates", offer.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Start", offer.actions.single().title)
        offer.actions.single().actionIntent.send()
        runWorkflow()

        // The Lab's buttons stop and start it.
        workflowManager.trigger(WorkflowTrigger.USER_STOP)
        // USER_STOP must lead to a stop request before USER_START can lead to a new start.
        endWorkflow()
        workflowManager.trigger(WorkflowTrigger.USER_START)
        runWorkflow()
    }

    @Test
    fun theWorkflowStartsOnlyWhenTheDeviceIsEligible() {
        ready(charging = false)
        val reasons = WorkflowHost.reasons()
        val preferences = app.appComponent.preferences()
        // Applies a change, sends APP_LOGIC, waits for its checks and reports whether a start was
        // asked for. Each change stays in place for the next call, so order matters; for example,
        // battery() in the no-network case also restores the 90% charging state.
        fun startsWhen(change: () -> Unit): Boolean {
            change()
            workflowManager.trigger(WorkflowTrigger.APP_LOGIC)
            settle()
            return startedWorkflow() != null
        }

        // While the walkthrough is not done the app broadcasts no reason at all, so the list stays
        // empty.
        assertFalse(startsWhen { preferences.isWalkthroughCompleted = false; battery() })
        assertTrue(reasons.isEmpty())
        preferences.isWalkthroughCompleted = true
        assertFalse(startsWhen { battery(plugged = 0) })
        assertFalse(startsWhen { battery(level = 70) })
        assertFalse(startsWhen { battery(temperature = 450) })
        assertFalse(startsWhen { battery(); network(null) })
        assertFalse(startsWhen {
            network(ConnectivityManager.TYPE_WIFI)
            DataUsageHelper.setWifiUsageQuota(1)
            DataUsageHelper.applyPendingQuotas()
            // A quota of 1 with 2_000_000 bytes recorded exceeds it; the wait makes sure the usage
            // is counted before the trigger runs.
            DataUsageHelper.addNetworkDataUsage(app, 2_000_000)
            idleUntil { DataUsageHelper.isDataExceeded(app).takeIf { it } }
            Unit
        })
        assertFalse(startsWhen {
            DataUsageHelper.setWifiUsageQuota(99999)
            DataUsageHelper.applyPendingQuotas()
            // With a project key that is not among the fetched projects the reason broadcast is
            // NONE, yet no start is asked for.
            Research.setSelectedProjectKey("removedProject")
        })
        assertFalse(startsWhen {
            Research.setSelectedProjectKey("icDrugs")
            workflowManager.trigger(WorkflowTrigger.USER_STOP)
        })
        assertTrue(startsWhen { workflowManager.trigger(WorkflowTrigger.USER_START) })
        // Reasons repeated one after another are counted once: for example, [A, A, B, A] becomes
        // [A, B, A].
        assertEquals(listOf(NotPoweringReason.POWER_DISCONNECTED, NotPoweringReason.LOW_BATTERY,
            NotPoweringReason.TEMP_EXCEEDED, NotPoweringReason.NO_NETWORK, NotPoweringReason.NO_DATA,
            NotPoweringReason.NONE, NotPoweringReason.USER_STOPPED, NotPoweringReason.NONE),
            reasons.filterIndexed { i, reason -> i == 0 || reasons[i - 1] != reason })
    }

    @Test
    fun theProjectScreensRestartOrForceStopTheWorkflow() {
        ready(charging = true)
        workflowManager.trigger(WorkflowTrigger.APP_LOGIC)
        runWorkflow()

        // Another project is chosen: the running workflow is stopped to restart. (The host lists a
        // stopped service as running until the test destroys it, so the new start, which the app
        // asks for at once on a device, is not seen here; the next trigger starts the new project.)
        await { app.appComponent.projectRepository().selectProject("genomics") }
        // RESTART stops the running service. The new project is then started by the APP_LOGIC
        // trigger after endWorkflow.
        workflowManager.trigger(WorkflowTrigger.RESTART)
        endWorkflow()
        workflowManager.trigger(WorkflowTrigger.APP_LOGIC)
        @Suppress("DEPRECATION")
        assertEquals("genomics", runWorkflow().getParcelableExtra<Project>(WorkflowService.EXTRA_PROJECT)!!.key)

        // No project left to power (e.g. all completed): the workflow is force-stopped.
        workflowManager.trigger(WorkflowTrigger.FORCE_STOP)
        endWorkflow()
    }

    @Test
    fun aStartAfterFivePotentialCrashesPowersAnotherProject() {
        ready(charging = true)
        val crashing = Research.getSelectedProjectKey()
        // Five starts in a row ended without a stop: the app probably died in the calculation.
        app.appComponent.preferences().potentialCrashCount = 5
        workflowManager.trigger(WorkflowTrigger.APP_LOGIC)
        @Suppress("DEPRECATION")
        val powered = runWorkflow().getParcelableExtra<Project>(WorkflowService.EXTRA_PROJECT)!!.key
        assertEquals(crashing, app.appComponent.preferences().excludedProjectKey)
        assertNotEquals(crashing, powered)
        assertEquals(Research.getSelectedProjectKey(), powered)
    }

    @Test
    fun theDataUsageIsResetOnTheFirstOfTheMonthAndAnAppUpgradeStartsTheWorkflow() {
        ready(charging = true)

        // The daily alarm that the app sets resets the data usage, but only on the first of the month.
        DataUsageHelper.addNetworkDataUsage(app, 5000)
        val used = idleUntil { DataUsageHelper.getWifiDataUsageBytes().takeIf { it > 0 } }
        val alarms = shadowOf(app.getSystemService(android.app.AlarmManager::class.java))
        // The daily reset alarm is found by the component of its PendingIntent's saved Intent, and
        // exactly one must match.
        val reset = alarms.scheduledAlarms.single {
            it.operation?.let { operation -> shadowOf(operation).savedIntent.component?.className } == DataUsageResetReceiver::class.java.name
        }
        assertEquals(android.app.AlarmManager.INTERVAL_DAY, reset.interval)
        // One matching receiver means DataUsageResetReceiver is declared for that Intent, so the
        // alarm would reach it on a device.
        assertEquals(1, app.packageManager.queryBroadcastReceivers(shadowOf(reset.operation).savedIntent, 0).size)
        reset.operation!!.send()
        idleUntil { true }
        val firstOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1
        // The expected usage depends on the date the test runs: 0 on the first of the month,
        // otherwise the amount used above.
        assertEquals(if (firstOfMonth) 0 else used, DataUsageHelper.getWifiDataUsageBytes())

        // After an upgrade the app starts the workflow and schedules its worker again.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // setPackage limits the broadcast to the app's own package, as the system sends
        // MY_PACKAGE_REPLACED.
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        runWorkflow()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DreamLabWorker").get().single()
        // The worker scheduled again after the upgrade must still require charging.
        assertTrue(work.constraints.requiresCharging())
    }
}
