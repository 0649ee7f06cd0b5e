package au.com.ixvoza.dreamlabapp.presentation.contributions

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.datasource.local.ContributionsDbContract
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalContributionsDataSource.Companion.toContentValues
import au.com.ixvoza.dreamlabapp.data.model.Contributions
import au.com.ixvoza.dreamlabapp.data.model.ProjectContributions
import au.com.ixvoza.dreamlabapp.presentation.project.FromStart
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ContributionsTabTest {
    @get:Rule val server = StandInServerRule()
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Closes every activity FromStart opened, so the next test starts with none.
     */
    @After fun close() = FromStart.closeAll()

    /**
     * Converts days, hours and minutes to milliseconds: millis(1, 2, 3) = ((1*24+2)*60+3)*60000 =
     * 93,780,000.
     */
    private fun millis(days: Long, hours: Long, minutes: Long) = ((days * 24 + hours) * 60 + minutes) * 60_000

    @Test
    fun contributionsTabShowsThisDeviceAndAllTheUsersDevicesFromTheServer() {
        // What this device has computed (as the workflow stores it), and the user's other phone
        // known to the server; the user signs in on this device.
        server.send("POST", "/contributions", """{"deviceId":"other-phone","country":"AU","contributions":
            [{"project":"icDrugs","durationInMillis":${millis(4, 5, 6)},"completedCalculations":5}]}""")
        server.send("PUT", "/users/google/tabs-g-7", """{"deviceId":"other-phone"}""")
        val nav = FromStart.launch {
            // Inserted inside launch's block, so the start has this device's row to post.
            FromStart.app.contentResolver.insert(ContributionsDbContract.URI,
                ProjectContributions("icDrugs", Contributions(millis(1, 2, 3), 7)).toContentValues())
        }
        // The start posted this device's contributions.
        val posted = server.server.contributions().single { it.deviceId == UserDetails.getAppUUID() }
        // The posted row keeps the project key, the duration and the count unchanged.
        assertEquals(listOf("icDrugs", millis(1, 2, 3), 7L), listOf(posted.project, posted.durationInMillis, posted.completedCalculations))

        FromStart.signInWithGoogle(compose, nav, "tabs-g-7", "Jane")
        nav.onActivity { it.navigateTo(R.id.contributions) }
        // Two devices, because signing in links this device to the user who already owns the other
        // phone.
        FromStart.shown(compose, "Total over all devices (2)")
        // This device 1 d 2 h 3 m; both phones 5 d 7 h 9 m, as the server sums them.
        compose.onNodeWithText("This device").assertExists()
        // Days, hours and minutes each appear as two digits: 01, 02, 03 for this device and 05,
        // 07, 09 for the total.
        listOf("01", "02", "03", "05", "07", "09").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("7").assertExists()
        // The selected project, with what this device gave it.
        val list = compose.onNode(hasScrollAction())
        // Each label is scrolled into view in turn, which fails if the list lacks it.
        listOf("Currently powering", "Drug candidates", "1 day, 2 hours and 3 minutes", "7 calculations")
            .forEach { list.performScrollToNode(hasText(it)) }
        compose.onNodeWithText("Drug candidates").performClick()
        val details = FromStart.nextStarted(ProjectDetailsActivity::class.java.name)
        // The details screen receives the project key, not the display name that was tapped.
        assertEquals("icDrugs", details.getStringExtra(ProjectDetailsActivity.EXTRA_PROJECT_KEY))
    }
}
