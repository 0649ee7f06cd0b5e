/*
 * Tests NavigationActivity as a returning user reaches it through the launcher: the bottom bar's
 * tabs, the project status check made when the activity starts again, and the analytics choice
 * applied again on resume. Each test gets a running server and a fresh start. The local navigation
 * sets the returning user's preferences before UserRun.navigation launches, so the launcher hands
 * over to the lab and not to the walkthrough or the splash.
 */
package au.com.ixvoza.dreamlabapp.presentation.navigation

import android.view.View
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabapp.presentation.bulletin.BulletinActivity
import au.com.ixvoza.dreamlabapp.presentation.contributions.ContributionsFragment
import au.com.ixvoza.dreamlabapp.presentation.launcher.FreshStart
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.nextActivity
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.returningUser
import au.com.ixvoza.dreamlabapp.presentation.news.NewsFragment
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectListFragment
import au.com.ixvoza.dreamlabapp.presentation.settings.SettingsFragment
import au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import timber.log.Timber

@RunWith(AppTestRunner::class)
class NavigationTest {
    @get:Rule val server = StandInServerRule()
    @get:Rule val fresh = FreshStart()


    /**
     * returningUser must come first: UserRun.navigation fails its check if the launcher opens any
     * other screen.
     */
    private fun navigation(): ActivityController<NavigationActivity> {
        returningUser()
        return UserRun.navigation()
    }

    @Test
    fun theFiveTabsOpenTheirScreens() {
        val screen = navigation().get()
        // The class of the fragment now in main_content.
        fun shown() = screen.supportFragmentManager.findFragmentById(R.id.main_content)!!.javaClass
        assertEquals(TheLabFragment::class.java, shown())
        // The list ends with the_lab, so the loop also checks the way back to the first tab after
        // leaving it.
        val tabs = listOf(R.id.projects to ProjectListFragment::class.java, R.id.contributions to ContributionsFragment::class.java,
            R.id.news to NewsFragment::class.java, R.id.settings to SettingsFragment::class.java, R.id.the_lab to TheLabFragment::class.java)
        for ((tab, fragment) in tabs) {
            screen.findViewById<View>(tab).performClick()
            // Running the main looper lets the fragment transaction complete before the check.
            UserRun.idle()
            assertEquals(fragment, shown())
            // The bar's selected item must follow the tab that was clicked.
            assertEquals(tab, screen.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation_bar).selectedItemId)
        }
    }

    @Test
    fun everyStartChecksTheProjectStatusAndShowsItsBulletin() {
        val controller = navigation()
        // Back from elsewhere, the selected project is no longer to be had.
        controller.pause().stop()
        // Changed while the activity is stopped, so the status check on its next start sees the
        // missing project.
        Research.setSelectedProjectKey("retired")
        // Brings the stopped activity back through its start, where the status check runs.
        controller.restart()
        val bulletin = nextActivity()
        assertEquals(BulletinActivity::class.java.name, bulletin.component?.className)
        assertEquals("Something went wrong", bulletin.getStringExtra(BulletinActivity.EXTRA_TITLE))
        // After opening the bulletin, the activity finishes itself.
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun theAnalyticsChoiceIsAppliedOnEveryResume() {
        val applied = mutableListOf<String>()
        val log = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Keeps the last word of each matching message, such as off.
                if (message.startsWith("Analytics for")) applied += message.substringAfterLast(' ')
            }
        }
        Timber.plant(log)
        // The finally block uproots the tree even when an assertion fails; a planted Timber tree
        // would otherwise stay for later tests in this JVM.
        try {
            val controller = navigation()
            controller.pause()
            // Changed while the activity is paused, so only the next resume can apply it.
            UserDetails.setReportingAnalyticsEnabled(false)
            controller.resume()
            // The last logged choice is the one the resume applied.
            assertEquals("off", applied.last())
            assertFalse(UserDetails.isReportingAnalyticsEnabled())
        } finally {
            Timber.uproot(log)
        }
    }
}
