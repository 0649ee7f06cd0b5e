/*
 * Checks the full-screen bulletin activities that the alert helper extensions open. A plain
 * ComponentActivity acts as the caller in place of the launcher or the lab. Each test calls a
 * helper on it, opens the activity that was started and compares all its visible texts in order.
 * It then taps the button to see which screen or system intent follows and whether the bulletin
 * finishes.
 */
package au.com.ixvoza.dreamlabapp.presentation.bulletin

import android.net.Uri
import androidx.activity.ComponentActivity
import android.provider.Settings
import android.view.View
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.ProjectCompleteData
import au.com.ixvoza.dreamlabapp.presentation.launcher.FreshStart
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.app
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.nextActivity
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.openNext
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.texts
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity
import au.com.ixvoza.dreamlabapp.presentation.status.StateUpdateAppActivity
import au.com.ixvoza.dreamlabapp.util.showAllProjectsCompleteAlert
import au.com.ixvoza.dreamlabapp.util.showAppUpdateAlert
import au.com.ixvoza.dreamlabapp.util.showProjectCompleteAlert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The bulletin screens as the launcher, the lab and the workflow open them. */
@RunWith(AppTestRunner::class)
class BulletinTest {
    @get:Rule val fresh = FreshStart()

    /** The screen that opens a bulletin (the launcher, the lab). */
    private val caller by lazy { UserRun.build(ComponentActivity::class.java).get() }

    /**
     * Returns the activity itself, so a tap can be chained into an assertion, as the close-button
     * loop does.
     */
    private fun <A : android.app.Activity> A.tap(id: Int): A = apply {
        findViewById<View>(id).performClick()
        UserRun.idle()
    }

    @Test
    fun aBulletinWithAButtonLeadsToTheLabOneWithoutHasNone() {
        // The count 100 and the project name both appear in the message checked below.
        caller.showProjectCompleteAlert(ProjectCompleteData(100, "Drug candidates", null))
        // Turned on its side, the screen is made again from its saved state.
        val bulletin = UserRun.build(BulletinActivity::class.java, nextActivity()).recreate().get()
        assertEquals(listOf("Project complete", "Drug candidates is complete, thanks to 100 people powering it.", "Continue"), bulletin.texts())
        bulletin.tap(R.id.button)
        assertEquals(NavigationActivity::class.java.name, nextActivity().component?.className)
        assertTrue(bulletin.isFinishing)

        // This bulletin has no button, so its texts end at the message.
        caller.showAllProjectsCompleteAlert()
        assertEquals(listOf("All projects complete", "Every project is complete. We will let you know when a new one starts."),
            openNext<BulletinActivity>().texts())
    }

    @Test
    fun theUpdateBulletinOpensTheAppsStorePage() {
        caller.showAppUpdateAlert()
        val update = openNext<StateUpdateAppActivity>()
        assertEquals(listOf("Update required", app.getString(R.string.in_app_notification_update_message), "Update now"), update.texts())
        update.tap(R.id.button)
        // The store page is opened through a market URI carrying this app's package name.
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun theBatteryBulletinOpensTheAppsSystemSettingsOrCloses() {
        // Started directly with an explicit intent rather than through a helper.
        val open = UserRun.open<BatterySettingsActivity>(android.content.Intent(app, BatterySettingsActivity::class.java))
        open.tap(R.id.battery_optimisation_button)
        val settings = shadowOf(app).nextStartedActivity
        // Opens this app's details page in the system settings, and the bulletin finishes
        // afterwards.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
        assertTrue(open.isFinishing)

        // A fresh bulletin is opened for each button, so the dismiss and close buttons are each
        // shown to finish it on their own.
        for (close in listOf(R.id.dismiss_button, R.id.close_button)) {
            assertTrue(UserRun.open<BatterySettingsActivity>(android.content.Intent(app, BatterySettingsActivity::class.java)).tap(close).isFinishing)
        }
    }
}
