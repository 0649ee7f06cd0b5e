package au.com.ixvoza.dreamlabapp.workflow

import androidx.core.app.NotificationCompat
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.ProjectContributionsOld
import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
import au.com.ixvoza.dreamlabapp.util.asyncThis
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.app
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.await
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.battery
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.endWorkflow
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.gzip
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.idleUntil
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.notification
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.pass
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.ready
import au.com.ixvoza.dreamlabapp.workflow.WorkflowHost.runWorkflow
import au.com.ixvoza.dreamlabapp.workflow.calculation.Session
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import timber.log.Timber
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The calculation workflow run by the app against the stand-in server and the stand-in algorithms. */
@RunWith(AppTestRunner::class)
class WorkflowRunTest {
    @get:Rule val rule = StandInServerRule()
    private val server get() = rule.server

    private val packageFile = gzip("t1 a b\nt2 c\nt3 a c d\n")
    private val dataset1 = gzip("a b c\nd\n")
    private val dataset2 = gzip("c\n")

    @Before @After fun reset() = WorkflowHost.reset()

    /** A package and its two datasets on the server, for [project]. */
    private fun serve(project: String = "icDrugs", queuedPackages: List<String> = listOf("wf-p1.gz")) {
        queuedPackages.forEach { server.addQueueMessage(project + "Packages", it) }
        server.addPackage(project, "wf-p1.gz", packageFile)
        server.addDataset(project, "wf-p1_d1.gz", dataset1)
        server.addDataset(project, "wf-p1_d2.gz", dataset2)
    }

    /** Lets device time pass until [value] gives non-null. */
    private fun <T> passUntil(value: () -> T?): T = idleUntil(90) { pass(Duration.ofSeconds(5)); value() }

    @Test
    fun chargingRunsTheQueuedPackageOverEachDatasetAndPostsTheContributionsWhenStopped() {
        ready(charging = false)
        assertEquals("icDrugs", Research.getSelectedProjectKey())
        val before = ProjectContributionsOld.load(app, "icDrugs")?.currentInstance ?: ProjectContributionsOld.ContributionsOld(0, 0)
        serve()

        battery()
        runWorkflow()
        pass(Duration.ofMinutes(10))
        val results = idleUntil(90) { server.results().takeIf { it.size >= 2 } }

        // Each dataset's subtasks were computed by the project's algorithm, collated, gzipped and
        // uploaded with the receipt handle of that dataset's queue message.
        val handles = server.messages().associate { it.message to it.receiptHandle }
        assertEquals(listOf("wf-p1_d1", "wf-p1_d2"), results.map { it.dataset })
        assertEquals("t1 a b\tdrugs\t2\nt2 c\tdrugs\t1\nt3 a c d\tdrugs\t2", results[0].text())
        assertEquals("t1 a b\tdrugs\t0\nt2 c\tdrugs\t1\nt3 a c d\tdrugs\t1", results[1].text())
        assertEquals(listOf(handles["wf-p1_d1.gz"], handles["wf-p1_d2.gz"]), results.map { it.receiptHandle })
        assertTrue(results.all { it.project == "icDrugs" && it.packageName == "wf-p1" && it.fileName.endsWith(".gz") })

        // The session's figures, the stored contributions and the foreground notification follow the run.
        idleUntil {
            ProjectContributionsOld.load(app, "icDrugs")?.currentInstance?.takeIf {
                it.completedCalculations == before.completedCalculations + 2 && it.durationInMillis >= before.durationInMillis + 600_000
            }
        }
        assertEquals(2, Session.completedCalculations)
        assertTrue(Session.segmentDurationMillis >= 600_000)
        val running = notification(41129)!!
        assertEquals("Powering Drug candidates", running.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertTrue(running.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)!!.matches(Regex("\\d+ minutes? and 2 calculations")))

        // What was downloaded and uploaded counts against the Wi-Fi quota, with 400 bytes more a request.
        val transferred = packageFile.size + dataset1.size + dataset2.size + results.sumOf { it.data.size }
        idleUntil { DataUsageHelper.getWifiDataUsageBytes().takeIf { it >= transferred + 7 * 400 } }
        assertEquals(0, DataUsageHelper.getMobileDataUsageBytes())

        // The notification's stop button ends the session; its contributions reach the server.
        val posts = server.calls().count { it.uri.endsWith("/contributions") }
        running.actions.single().actionIntent.send()
        endWorkflow()
        idleUntil { server.calls().count { it.uri.endsWith("/contributions") }.takeIf { it > posts } }
        val contribution = server.contributions().single()
        assertEquals("icDrugs", contribution.project)
        assertEquals(before.completedCalculations + 2, contribution.completedCalculations)
        assertTrue(contribution.durationInMillis >= before.durationInMillis + 600_000)
    }

    @Test
    fun aFailedDownloadOrUploadStartsOverAfterTheRetryDelay() {
        ready(charging = false)
        // A project whose algorithm runs in Python (cyclones: tropical-cyclone-2, 2 tasks a job).
        await { app.appComponent.projectRepository().selectProject("cyclones") }
        serve(project = "cyclones", queuedPackages = listOf("missing.gz", "wf-p1.gz", "wf-p1.gz"))
        battery()
        runWorkflow()

        // The package is not on the server: nothing more is asked for until the retry delay has passed.
        idleUntil { server.calls().firstOrNull { it.status == 404 } }
        Thread.sleep(1000)
        idleUntil { true }
        assertEquals(404, server.calls().last().status)
        pass(Duration.ofSeconds(25))

        // The next package is run, but the server's API key changes before the upload: the refused
        // upload makes the app fetch the new key, and it starts over after the retry delay.
        passUntil { server.calls().firstOrNull { it.uri.endsWith("/datasets/wf-p1_d1.gz") } }
        server.setApiKey("rotated-api-key")
        val result = passUntil { server.results().firstOrNull() }
        assertTrue(server.calls().any { it.uri.contains("/results/cyclones/wf-p1/wf-p1_d1/") && it.status == 403 })
        assertEquals("rotated-api-key", UserDetails.getApiKey())
        assertEquals("wf-p1_d2", result.dataset)
        assertEquals("t1 a b\ttropical_cyclone\t8765e6f7\nt2 c\ttropical_cyclone\t8739aea5\nt3 a c d\ttropical_cyclone\tafc2d4b4",
            result.text())
    }

    @Test
    fun aDatasetWithMoreSubtasksThanThreadsAndQueueSlotsIsCalculatedWhole() {
        ready(charging = false)
        // 100 tasks at 2 a job: 50 subtasks, more than the processing threads plus 20 queue slots.
        server.addQueueMessage("icDrugsPackages", "wf-big.gz")
        server.addPackage("icDrugs", "wf-big.gz", gzip((1..100).joinToString("") { "t$it a\n" }))
        server.addDataset("icDrugs", "wf-big_d1.gz", dataset1)
        battery()
        runWorkflow()
        val result = passUntil { server.results().firstOrNull() }
        assertEquals(100, result.text().lines().size)
    }

    @Test
    fun reachingTheDataQuotaStopsTheWorkflowAtTheNextTrigger() {
        ready(charging = false)
        val reasons = WorkflowHost.reasons()
        DataUsageHelper.setWifiUsageQuota(1)
        DataUsageHelper.applyPendingQuotas()
        DataUsageHelper.addNetworkDataUsage(app, 1_000_000 - 1000)
        idleUntil { DataUsageHelper.getWifiDataUsageBytes().takeIf { it > 0 } }
        serve()
        battery()
        runWorkflow()
        WorkflowHost.settle()
        assertEquals(listOf(NotPoweringReason.NONE), reasons)

        // The workflow's downloads use up the last of the quota; the next battery report stops it.
        idleUntil { DataUsageHelper.isDataExceeded(app).takeIf { it } }
        battery(level = 91)
        endWorkflow()
        assertEquals(listOf(NotPoweringReason.NONE, NotPoweringReason.NO_DATA), reasons)
    }

    @Test
    fun aCalculationAboutToStartWhenTheServiceIsDestroyedIsCancelledWithIt() {
        ready(charging = false)
        serve()
        // The phone is unplugged just as the first calculation's step begins: the step is held at
        // its start until the service is destroyed, or for two seconds while onDestroy waits for it.
        val held = CountDownLatch(1)
        val destroyed = CountDownLatch(1)
        val gate = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message == "Processing files..." && held.count > 0) {
                    held.countDown()
                    destroyed.await(2, TimeUnit.SECONDS)
                }
                if (message == "Service destroyed") destroyed.countDown()
            }
        }
        Timber.plant(gate)
        try {
            battery()
            runWorkflow()
            idleUntil { held.takeIf { it.count == 0L } }
            battery(plugged = 0)
            endWorkflow()
        } finally {
            Timber.uproot(gate)
        }

        // Once the step's thread has ended and the background tasks queued before this one have
        // run, no calculation has completed for the stopped session.
        idleUntil { Thread.getAllStackTraces().keys.none { it.name == "executeTask" && it.isAlive }.takeIf { it } }
        var drained = false
        asyncThis({}) { drained = true }.execute()
        idleUntil { drained.takeIf { it } }
        assertEquals(0, Session.completedCalculations)
    }
}
