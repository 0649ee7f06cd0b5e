/*
 * Drives the lab screen of NavigationActivity under Robolectric: starting and ending a session,
 * the idle cards, bulletins that follow battery, network and data state, an expired sign-in, and
 * the rate invitation. Rules give each test a fresh app served by StandInServerRule and record
 * workflow triggers; battery state comes from sticky ACTION_BATTERY_CHANGED broadcasts and network
 * state from the shadow ConnectivityManager. Because the Compose clock is not advanced
 * automatically, each step that changes the UI is followed by frames() or shows(), which run the
 * looper and move the clock by hand. again() takes the activity through pause, stop, restart and
 * resume, then waits for the view model to publish a new lab status, so changes to device state
 * reach the screen.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Looper
import android.os.PowerManager
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.presentation.bulletin.BatterySettingsActivity
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageActivity
import au.com.ixvoza.dreamlabapp.presentation.launcher.FreshStart
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.app
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.contributed
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.idleUntil
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.nextActivity
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.preferences
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.returningUser
import au.com.ixvoza.dreamlabapp.presentation.launcher.WorkflowTriggers
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsActivity
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectListFragment
import au.com.ixvoza.dreamlabapp.presentation.settings.SettingsFragment
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger
import au.com.ixvoza.dreamlabapp.workflow.calculation.WorkflowService
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(AppTestRunner::class)
class TheLabTest {
    @get:Rule val rule = StandInServerRule()
    @get:Rule val fresh = FreshStart()
    @get:Rule val triggers = WorkflowTriggers()
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * A getter rather than a stored value, so every use fetches the service from the app again.
     */
    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)

    /**
     * Runs before every test, so no test depends on the clock moving on its own.
     */
    @Before fun frameByFrame() {
        // The active lab plays a looping animation and a ticking timer: frames go as the test says.
        compose.mainClock.autoAdvance = false
    }

    /**
     * Marks the user as returning, opens the navigation activity, waits until the first project's
     * name shows, then plays a second of frames so the entry animations have finished before the
     * test acts.
     */
    private fun lab(): ActivityController<NavigationActivity> {
        returningUser()
        return UserRun.navigation().also {
            shows("Drug candidates")
            frames()
        }
    }

    /** A second of frames: the lab's cards and states fade and slide in. */
    private fun frames() = repeat(20) {
        // Idling between clock steps lets work queued on the main looper run, so each frame sees
        // the state the last step produced.
        UserRun.idle()
        // 20 steps of 50 ms make the 1000 ms the comment above describes.
        compose.mainClock.advanceTimeBy(50)
    }

    /** The lab again after the user was elsewhere: its checks run on start and resume. */
    private fun ActivityController<NavigationActivity>.again() {
        // The cast fails if a screen other than the lab fills main_content.
        val lab = get().supportFragmentManager.findFragmentById(R.id.main_content) as TheLabFragment
        // The current event is kept so a new one can be told apart; the check uses reference
        // inequality, so even an equal but newly published status counts.
        val before = lab.viewModel.labStatusEvent.value
        // Restarting the activity runs the lab's start and resume checks again against the device
        // state the test just changed.
        pause().stop().restart().resume()
        idleUntil { lab.viewModel.labStatusEvent.value.takeIf { it !== before } }
        frames()
    }

    /**
     * Each poll moves the clock one frame so animations can reach the text, and onAllNodesWithText
     * tolerates several matching nodes where onNodeWithText would fail.
     */
    private fun shows(text: String) = idleUntil {
        compose.mainClock.advanceTimeByFrame()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().firstOrNull()
    }

    /** Charging, at [temperature] tenths of a degree. */
    @Suppress("DEPRECATION")
    private fun battery(temperature: Int = 300) =
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
            .putExtra(BatteryManager.EXTRA_LEVEL, 90)
            .putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature))

    /**
     * A connected Wi-Fi network as the active network, replacing whatever was active before.
     */
    private fun wifi() = shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))

    @Test
    fun idleTheLabStartsASessionOnlyWhileCharging() {
        val screen = lab().get()
        // With no charger connected, the start request only brings up a snackbar.
        compose.onNodeWithText("START POWERING").performClick()
        frames()
        // The snackbar is a classic view, so its text is read through findViewById rather than
        // Compose.
        assertEquals(app.getString(R.string.dashboard_charge_now),
            screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // No USER_START was triggered while the phone was not charging.
        assertFalse(WorkflowTrigger.USER_START in triggers.seen)

        // Charging on AC at 90 percent and 30.0 degrees, so the same button now starts a session.
        battery()
        compose.onNodeWithText("START POWERING").performClick()
        frames()
        assertEquals(WorkflowTrigger.USER_START, triggers.seen.last())
        // The button stays on screen but can't be pressed once the session has started.
        compose.onNodeWithText("START POWERING").assertIsNotEnabled()
    }

    @Test
    fun theIdleCardsOpenTheBatterySettingsAndTheProject() {
        val lab = lab()
        compose.onNodeWithText("Battery settings").performClick()
        frames()
        // Tapping the battery card starts BatterySettingsActivity.
        assertEquals(BatterySettingsActivity::class.java.name, nextActivity().component?.className)
        compose.onNodeWithText("Drug candidates").performClick()
        frames()
        val details = nextActivity()
        assertEquals(ProjectDetailsActivity::class.java.name, details.component?.className)
        // The idle project card opens the details of the selected project, icDrugs.
        assertEquals("icDrugs", details.getStringExtra(ProjectDetailsActivity.EXTRA_PROJECT_KEY))

        // Once the app is let off battery optimisation, the card goes.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        // The changed optimisation setting only reaches the card when the lab checks again on
        // restart.
        lab.again()
        compose.onNodeWithText("Battery settings").assertDoesNotExist()
    }

    @Test
    fun anActiveSessionShowsItsTimeAndCalculationsAndEndsOnRequest() {
        // Wi-Fi and the largest Wi-Fi quota are set before the lab opens, so data limits don't
        // stop the session; each quota change in these tests is followed by applyPendingQuotas.
        wifi()
        DataUsageHelper.setWifiUsageQuota(DataUsageHelper.MAX_WIFI_DATA.toLong())
        DataUsageHelper.applyPendingQuotas()
        lab()
        // Plugged in once the lab shows: a charger already in at the first start checks power
        // eligibility while the launcher is still saving the projects, and may select the next
        // project from part of the list.
        battery()
        compose.onNodeWithText("START POWERING").performClick()
        // The system lists the service as running from the moment it is started.
        val service = runUntil { startedWorkflow()?.let { run(it) } }
        shows("End session")
        shows("Drug candidates")
        // The timer reads 00:00 because the clock has not yet been moved past the session's start.
        shows("00:00")
        // The session's calculations come from the stand-in server's package for the project.
        idleUntil {
            compose.mainClock.advanceTimeBy(1000)
            compose.onAllNodesWithText("calculation", substring = true).fetchSemanticsNodes()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.firstOrNull { it.text.matches(Regex("[1-9]\\d* calculations?")) }
        }

        // Index 2 is the pager's third page, the invite page.
        compose.onNodeWithTag("pager").performScrollToIndex(2)
        frames()
        // The invite page's button (the small default screen leaves the page's buttons no height to tap).
        compose.onAllNodesWithText("Share").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        frames()
        // Sharing may start the chooser a few looper passes later, so the test polls for it.
        val share = idleUntil { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The shared text is the about page address, carried in the chooser's EXTRA_INTENT.
        assertEquals("http://localhost:8090/api/pages/about.html",
            share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        compose.onNodeWithText("End session").performClick()
        // Waits for the app's request to stop the service, then mirrors it: the service is marked
        // not running and destroyed.
        runUntil { shadowOf(app).nextStoppedService?.also { stop(service) } }
        shows("START POWERING")
        // Ending the session is recorded as a USER_STOP trigger.
        assertEquals(WorkflowTrigger.USER_STOP, triggers.seen.last())
    }

    /**
     * The start is only peeked at first, and taken off the queue only when it targets
     * WorkflowService, so it is not found twice.
     */
    private fun startedWorkflow(): Intent? = shadowOf(app).peekNextStartedService()
        ?.takeIf { it.component?.className == WorkflowService::class.java.name }?.also { shadowOf(app).nextStartedService }

    /** Runs the main looper a task at a time until [value] gives non-null, 60 s at most. */
    private fun <T> runUntil(value: () -> T?): T {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "Timed out" }
            // When the looper is idle the test sleeps briefly to let other threads post work;
            // otherwise it runs a single task, so the value is checked between tasks; check throws
            // IllegalStateException with "Timed out" after 60 s.
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
    }

    /**
     * Sets the list of running services that ActivityManager reports: WorkflowService alone when
     * yes, an empty list when not.
     */
    private fun running(yes: Boolean) = shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(
        if (yes) listOf(ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, WorkflowService::class.java) }) else emptyList())

    private fun run(intent: Intent): ServiceController<WorkflowService> {
        // Marked running before create, so the service is already listed when its own start code
        // runs.
        running(true)
        // The service gets the intent the app started it with, then onStartCommand with flags 0
        // and start id 1.
        return Robolectric.buildService(WorkflowService::class.java, intent).create().startCommand(0, 1)
    }

    private fun stop(service: ServiceController<WorkflowService>) {
        // Unlisted before being destroyed, the reverse of run.
        running(false)
        service.destroy()
    }

    @Test
    fun theLabShowsTheBulletinThatTheDeviceStateCallsFor() {
        val lab = lab()
        // No active network brings the "Connect me" bulletin once the lab checks again.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        lab.again()
        shows("Connect me")

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        // A connected mobile network with the battery at 45.0 degrees brings the overheating
        // bulletin in its place.
        battery(temperature = 450)
        lab.again()
        shows("Taking a break")

        battery()
        // A mobile quota of 0 plus 1000 of recorded usage puts the device over its data limit.
        DataUsageHelper.setMobileUsageQuota(0)
        DataUsageHelper.applyPendingQuotas()
        DataUsageHelper.addNetworkDataUsage(app, 1000)
        // takeIf turns false into null, so polling goes on until the helper reports the limit
        // exceeded.
        idleUntil { DataUsageHelper.isDataExceeded(app).takeIf { it } }
        lab.again()
        shows("Data limit reached")
        compose.onNodeWithText("INCREASE DATA").performClick()
        frames()
        assertEquals(DataUsageActivity::class.java.name, nextActivity().component?.className)
    }

    @Test
    fun anExpiredSignInAsksToSignInAgainBeforeTheProjectsAreIntroduced() {
        // Signed in with Facebook, whose session has since gone; the projects dialog is still to come.
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential("fb-1"))
        returningUser()
        // Leaves the projects dialog still to be shown, so the test can see it comes after the
        // sign-in prompt.
        preferences.isProjectAwarenessDialogShown = false
        val screen = UserRun.navigation().get()
        shows("Sign in again")
        // By the time the prompt shows, the user has been signed out.
        assertNull(FirebaseAuth.getInstance().currentUser)
        compose.onNodeWithText("SIGN IN").performClick()
        frames()
        // SIGN IN replaces the lab with the settings screen.
        assertEquals(SettingsFragment::class.java, screen.supportFragmentManager.findFragmentById(R.id.main_content)!!.javaClass)

        // Back on the lab, the projects dialog now appears, and YES opens the project list.
        screen.navigateTo(R.id.the_lab)
        shows("Choose your project")
        compose.onNodeWithText("YES").performClick()
        frames()
        assertEquals(ProjectListFragment::class.java, screen.supportFragmentManager.findFragmentById(R.id.main_content)!!.javaClass)
    }

    @Test
    fun theRateInvitationComesEveryFewHundredCalculationsUntilDeclinedForGood() {
        val lab = lab()
        // With nothing contributed yet there is no invitation.
        compose.onNodeWithText("Enjoying DreamLab?").assertDoesNotExist()

        // 200 calculations for icDrugs bring the invitation on the next check.
        contributed("icDrugs" to 200)
        lab.again()
        shows("Enjoying DreamLab?")
        compose.onNodeWithText("NOT NOW").performClick()
        frames()
        compose.onNodeWithText("Enjoying DreamLab?").assertDoesNotExist()
        // After NOT NOW, a fresh check at the same count does not bring it back.
        lab.again()
        compose.onNodeWithText("Enjoying DreamLab?").assertDoesNotExist()

        // At 600 calculations the invitation returns.
        contributed("icDrugs" to 600)
        lab.again()
        shows("Enjoying DreamLab?")
        compose.onNodeWithText("RATE NOW").performClick()
        frames()
        // RATE NOW opens a store details link naming this app's package.
        assertEquals("market://details?id=${app.packageName}", idleUntil { shadowOf(app).nextStartedActivity }.dataString)

        // After RATE NOW, reaching 1000 calculations no longer brings it back.
        contributed("icDrugs" to 1000)
        lab.again()
        compose.onNodeWithText("Enjoying DreamLab?").assertDoesNotExist()
    }
}
