/*
 * Tests the walkthrough in its two uses: the first run that the launcher opens, which includes a
 * data-limit page, and the replay from settings, which skips that page and only closes. Its pages
 * are classic Android views, tapped by id, with settle() letting the activity apply each tap;
 * texts() reads the visible strings back for comparison. The FreshStart and WorkflowTriggers rules
 * give each test a clean app and a record of workflow triggers, which tests clear just before the
 * final tap, so only what that tap triggered is checked.
 */
package au.com.ixvoza.dreamlabapp.presentation.walkthrough

import android.Manifest
import android.app.Activity
import android.widget.SeekBar
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashActivity
import au.com.ixvoza.dreamlabapp.presentation.launcher.FreshStart
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.app
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.nextActivity
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.openNext
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.preferences
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.returningUser
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.settle
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.texts
import au.com.ixvoza.dreamlabapp.presentation.launcher.WorkflowTriggers
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class WalkthroughTest {
    @get:Rule val server = StandInServerRule()
    @get:Rule val fresh = FreshStart()
    @get:Rule val triggers = WorkflowTriggers()
    @get:Rule val compose = createEmptyComposeRule()


    /** The walkthrough that the launcher opens on a first run. */
    private fun firstRun(): WalkthroughActivity {
        // The permission is granted before launch, so the launcher runs with notifications already
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        UserRun.launch()
        // openNext takes the activity the launcher started, typed from the return type.
        return openNext()
    }

    /**
     * Each tap is followed by settle, so the next texts() call reads the page the tap led to.
     */
    private fun Activity.tap(id: Int) {
        findViewById<android.view.View>(id).performClick()
        settle(this)
    }

    @Test
    fun theFirstRunWalksThroughThePagesStoresTheDataLimitAndStartsTheWorkflow() {
        val walkthrough = firstRun()
        // The welcome counts everyone who joined, this device included.
        assertEquals(listOf("Welcome to DreamLab", "Join 1,201 people who help research while their phones charge.", "Skip", "Next"),
            walkthrough.texts())
        // Next and then Back lead to the second page and return to the first.
        walkthrough.tap(R.id.walkthroughNext)
        assertEquals("Power research", walkthrough.texts().first())
        walkthrough.tap(R.id.walkthroughBack)
        assertEquals("Welcome to DreamLab", walkthrough.texts().first())
        // From the first page, three more taps on Next reach the fourth page, the data limit.
        repeat(3) { walkthrough.tap(R.id.walkthroughNext) }

        // The limit starts at 250 MB; the user picks 500 MB.
        assertEquals(listOf("Choose your data limit", "Calculations over mobile data count against your plan.", "250 MB"),
            walkthrough.texts().take(3))
        // Setting the progress from code fires the seek bar's listener; step 3 is the 500 MB
        // choice.
        walkthrough.findViewById<SeekBar>(R.id.seekbarMobileDataLimit).progress = 3
        settle(walkthrough)
        assertTrue(walkthrough.texts().toString(), "500 MB" in walkthrough.texts())
        // The quota is stored as soon as the seek bar moves, before Next is tapped.
        assertEquals(500, DataUsageHelper.getMobileUsageQuota())

        walkthrough.tap(R.id.walkthroughNext)
        assertEquals(listOf("Thank you", "You are ready to power research.", "Back", "Done"), walkthrough.texts())
        triggers.seen.clear()
        // Done on the first run marks the walkthrough completed, triggers APP_LOGIC exactly once,
        // opens the sign-in splash and finishes the walkthrough.
        walkthrough.tap(R.id.walkthroughNext)
        assertTrue(preferences.isWalkthroughCompleted)
        assertEquals(listOf(WorkflowTrigger.APP_LOGIC), triggers.seen)
        assertEquals(SignInSplashActivity::class.java.name, nextActivity().component?.className)
        assertTrue(walkthrough.isFinishing)
    }

    @Test
    fun skipEndsTheWalkthroughAndGoesToTheLabWhenTheSplashIsDone() {
        // With the splash already shown, leaving the walkthrough goes straight to
        // NavigationActivity.
        preferences.isSplashScreenShown = true
        val walkthrough = firstRun()
        walkthrough.tap(R.id.walkthroughSkip)
        assertTrue(preferences.isWalkthroughCompleted)
        assertEquals(NavigationActivity::class.java.name, nextActivity().component?.className)
    }

    @Test
    fun theReplayFromSettingsLeavesOutTheDataLimitAndJustCloses() {
        returningUser()
        UserRun.launch()
        // A returning user opens the navigation screen and goes to settings, where the walkthrough
        // entry starts the replay.
        openNext<NavigationActivity>().navigateTo(R.id.settings)
        compose.onNodeWithText(app.getString(R.string.settings_walkthrough)).performScrollTo().performClick()
        val replay = openNext<WalkthroughActivity>()

        // Three taps on Next reach the thank-you page, one page sooner than the first run, because
        // the replay has no data-limit page.
        repeat(3) { replay.tap(R.id.walkthroughNext) }
        assertEquals(listOf("Thank you", "You are ready to power research.", "Back", "Done"), replay.texts())
        triggers.seen.clear()
        replay.tap(R.id.walkthroughNext)
        assertTrue(replay.isFinishing)
        // Done in the replay only finishes it: no activity is started and APP_LOGIC is not
        // triggered.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(WorkflowTrigger.APP_LOGIC in triggers.seen)
    }
}
