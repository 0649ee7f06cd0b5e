package au.com.ixvoza.dreamlabapp.workflow

import androidx.core.app.NotificationCompat
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.ProjectContributionsOld
import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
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
import java.time.Duration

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
}
