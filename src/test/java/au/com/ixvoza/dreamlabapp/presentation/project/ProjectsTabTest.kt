/*
 * Exercises the projects tab and the project details screen in Robolectric against the data that
 * StandInServerRule serves, and checks how a project's flags map to its card state. Each UI test
 * launches the app through FromStart, finds Compose nodes by their text, and watches Timber for
 * messages starting "Workflow triggered" to confirm that selecting a project restarts the
 * workflow. The log tree is planted before each test and uprooted after it, so the trigger list
 * only gathers messages from the running test. The third test builds card view states straight
 * from Project values without opening any screen.
 */
package au.com.ixvoza.dreamlabapp.presentation.project

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabapp.domain.entity.ImageMode
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.presentation.shared.ProjectState
import au.com.ixvoza.dreamlabapp.presentation.shared.toSharedViewState
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.util.Locale

@RunWith(AppTestRunner::class)
class ProjectsTabTest {
    /**
     * The details test reads this rule's base URL to build the about-page link it expects to see.
     */
    @get:Rule val server = StandInServerRule()
    /**
     * An empty rule launches no activity itself: FromStart starts the screens, and the rule only
     * finds and drives their Compose content.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @After fun close() = FromStart.closeAll()

    /**
     * Only trigger messages are kept, and tests clear the list just before the action they check,
     * so triggers fired during launch don't count.
     */
    private val triggers = mutableListOf<String>()
    /**
     * Matches on the message prefix alone and ignores priority, tag and throwable.
     */
    private val workflowLog = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (message.startsWith("Workflow triggered")) triggers += message
        }
    }

    /**
     * Timber's trees are global, so planting per test and uprooting afterwards keeps one test's
     * list from receiving the next test's logs.
     */
    @Before fun plant() = Timber.plant(workflowLog)

    @After fun uproot() = Timber.uproot(workflowLog)

    private fun shown(text: String) = FromStart.shown(compose, text)

    /** The button of the project card named [project]. */
    private fun button(text: String, project: String) = compose.onNode(hasText(text) and hasAnyAncestor(hasText(project)))

    /**
     * fetchSemanticsNode throws unless exactly one node matches; runCatching turns that into null,
     * so idleUntil keeps polling until a single matching node exists.
     */
    private fun SemanticsNodeInteraction.fetchSemanticsNodeOrNull() = runCatching { fetchSemanticsNode() }.getOrNull()

    @Test
    fun projectsTabShowsTheCardsAndSelectingOneRestartsTheWorkflow() {
        // The launch runs first so the app's setup is done before the navigation activity switches
        // to the projects tab.
        FromStart.launch().onActivity { it.navigateTo(R.id.projects) }
        shown("Drug candidates")
        // The launcher selected the first project in order; its card says so and can't be pressed.
        assertEquals("icDrugs", Research.getSelectedProjectKey())
        // hasText matches the whole text, so "SELECTED" finds only the selected button, and the
        // parent-card match ties it to one project.
        button("SELECTED", "Drug candidates").assertIsNotEnabled()
        compose.onNodeWithText("40.00% complete").assertExists()
        // The card list is taken to be the only scrollable node; onNode fails when it is used if
        // more than one matches.
        val list = compose.onNode(hasScrollAction())
        // The list composes its cards lazily, so each card is scrolled into composition before
        // anything on it is checked or tapped.
        list.performScrollToNode(hasText("Cell identities"))
        compose.onNodeWithText("Coming soon").assertExists()
        // A project that is coming soon can't be opened yet.
        compose.onNodeWithText("Cell identities").performClick()
        // A null next started activity shows the tap on the coming-soon card opened nothing.
        assertNull(shadowOf(FromStart.app).nextStartedActivity)

        list.performScrollToNode(hasText("Cyclone tracks"))
        // Cleared here so the assertion below sees only what this selection triggered.
        triggers.clear()
        // The exact "SELECT" match skips the "SELECTED" button on the card that is selected now.
        button("SELECT", "Cyclone tracks").performScrollTo().performClick()
        // takeIf turns any other key into null, so idleUntil waits until the selection has been
        // saved as "cyclones".
        FromStart.idleUntil { Research.getSelectedProjectKey().takeIf { it == "cyclones" } }
        assertTrue(triggers.toString(), "Workflow triggered: RESTART" in triggers)
        // The selection is saved before the card recomposes, so the test waits again for the card
        // itself to show SELECTED.
        FromStart.idleUntil { button("SELECTED", "Cyclone tracks").fetchSemanticsNodeOrNull() }
        list.performScrollToNode(hasText("Drug candidates"))
        // The card that was selected before becomes selectable again.
        button("SELECT", "Drug candidates").assertIsEnabled()

        // Tapping a card opens its details.
        list.performScrollToNode(hasText("Genome patterns"))
        compose.onNodeWithText("Genome patterns").performClick()
        // nextStarted is given the expected activity class and returns the started intent, and the
        // project key is read from its extra.
        val details = FromStart.nextStarted(ProjectDetailsActivity::class.java.name)
        assertEquals("genomics", details.getStringExtra(ProjectDetailsActivity.EXTRA_PROJECT_KEY))
    }

    @Test
    fun projectDetailsShowTheProjectAndItsSelectButtonWorks() {
        // Launching first lets the app finish its start-up before the details screen is opened
        // directly with a project key.
        FromStart.launch()
        val intent = Intent(FromStart.app, ProjectDetailsActivity::class.java)
            .putExtra(ProjectDetailsActivity.EXTRA_PROJECT_KEY, "genomics")
        FromStart.open<ProjectDetailsActivity>(intent)
        shown("Genome patterns")
        listOf(
            "GENOME PATTERNS PARTNER", "10.00%", "Mission",
            "Find gene patterns that tell tumours apart. Each calculation runs on a charging phone.",
            "Statistics", "10,000", "1,000", "200", "Prostate",
        ).forEach { compose.onNodeWithText(it).assertExists() }

        // The expected link is the rule's base URL without its "/v1" suffix, so it follows
        // whatever address the server was given; the link is scrolled into view before it is
        // tapped.
        compose.onNodeWithText("${server.server.baseUrl().removeSuffix("/v1")}/pages/about.html").performScrollTo().performClick()
        assertEquals(Intent.ACTION_VIEW, FromStart.nextStarted(Intent.ACTION_VIEW).action)

        triggers.clear()
        // On this screen only one node reads exactly "SELECT", so no parent-card match is needed.
        compose.onNodeWithText("SELECT").performClick()
        FromStart.idleUntil { Research.getSelectedProjectKey().takeIf { it == "genomics" } }
        shown("SELECTED")
        assertTrue(triggers.toString(), "Workflow triggered: RESTART" in triggers)
    }

    @Test
    fun cardStateFollowsTheProjectsFlagsByPriority() {
        // Priority runs COMPLETED, COMING_SOON, SELECTED, SUPPORTED, then UNSUPPORTED; each line
        // sets one flag true and leaves only lower flags on, so the higher one must win.
        assertEquals(ProjectState.COMPLETED, ProjectState.state(completed = true, selected = true, supported = true, comingSoon = true))
        assertEquals(ProjectState.COMING_SOON, ProjectState.state(completed = false, selected = true, supported = true, comingSoon = true))
        // Selected beats unsupported: a selected project with supported false still reads
        // SELECTED.
        assertEquals(ProjectState.SELECTED, ProjectState.state(completed = false, selected = true, supported = false, comingSoon = false))
        assertEquals(ProjectState.SUPPORTED, ProjectState.state(completed = false, selected = false, supported = true, comingSoon = false))
        assertEquals(ProjectState.UNSUPPORTED, ProjectState.state(completed = false, selected = false, supported = false, comingSoon = false))

        val resources = FromStart.app.resources
        var selectClicks = 0
        // Locale.UK fixes the number format (42.5 becomes "42.50%"), and the click lambda counts
        // how often a button reaches the select callback.
        fun card(project: Project) = project.toSharedViewState(resources, Locale.UK, 0, 0, 0) { selectClicks++ }
        // A plain View for the click listeners to receive.
        val view = View(FromStart.app)

        // With the selected key set to "selected", project("selected") is the one the user has
        // selected.
        Research.setSelectedProjectKey("selected")
        val selected = card(project("selected"))
        assertEquals("Selected", selected.button.text)
        assertFalse(selected.button.isEnabled)

        val supported = card(project("other"))
        assertEquals("Select", supported.button.text)
        // The project's 42.5 shows with two decimals as a percent, while the integer progress
        // drops the fraction and is 42.
        assertEquals("42.50%", supported.progress.progressPercent)
        assertEquals(42, supported.progress.progress)
        supported.button.onClickListener.onClick(view)
        assertEquals(1, selectClicks)

        // An algorithm the app doesn't know makes the project unsupported.
        val unsupported = card(project("other", algorithm = "no-such-algorithm"))
        assertEquals("Update to power", unsupported.button.text)
        unsupported.button.onClickListener.onClick(view)
        // The count stays 1: the update button doesn't call the select callback but starts an
        // ACTION_VIEW intent whose data names this app's package.
        assertEquals(1, selectClicks)
        assertTrue(FromStart.nextStarted(Intent.ACTION_VIEW).data.toString().contains(FromStart.app.packageName))

        // An UPCOMING status gives the coming-soon text and hides the button.
        val comingSoon = card(project("other", status = Project.UPCOMING))
        assertEquals(R.string.coming_soon, comingSoon.progress.statusText)
        assertEquals(View.GONE, comingSoon.button.visibility)

        // The key is still the selected one, yet at 100 percent the card is completed, because
        // completion outranks selection.
        val completed = card(project("selected", percentage = 100f))
        assertEquals(View.GONE, completed.button.visibility)
        assertFalse(completed.progress.progressBarVisibility)
        assertEquals(R.drawable.ic_celebrate, completed.progress.completedDrawable)
        assertNull(completed.progress.statusText)
    }

    /**
     * Only key, algorithm, status and percentage vary; the key fills both of the first two fields,
     * and the default algorithm is one the card treats as supported, so that card reads "Select".
     */
    private fun project(key: String, algorithm: String = "icdrugs-2", status: String = "active", percentage: Float = 42.5f) =
        Project(
            key, key, Project.Type.HEALTH, 0, "summary", "description", 1, "", "", ImageMode("", ""), ImageMode("", ""),
            "Australia", "AU", "", "partner", "", "", "", ImageMode("", ""), algorithm, 2, 100, 10_000, 4_250,
            percentage, 1f, 1f, 1f, 1f, status,
        )
}
