/*
 * Tests the domain use cases with hand-written fakes in place of every repository contract, so no
 * data layer or server is involved. Projects fakes the project store and lets a test set or read
 * the selected key. Init implements four contracts at once and records the calls that matter in
 * order, so a test can assert the exact sequence InitUseCase follows. Project status comes from
 * GetProjectStatusUseCase, wired to a selection use case that is built on the next-project and
 * ordering use cases over one fake. The splash test replaces Config with a reflection proxy and
 * pins the clock, so the skip-period boundary is exact. Preferences are the real default shared
 * preferences and are shared by every test here.
 */
package au.com.ixvoza.dreamlabapp.domain

import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.domain.contract.ContributionsRepository
import au.com.ixvoza.dreamlabapp.domain.contract.DetailsRepository
import au.com.ixvoza.dreamlabapp.domain.contract.DeviceRegistrationRepository
import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import au.com.ixvoza.dreamlabapp.domain.entity.Contributions
import au.com.ixvoza.dreamlabapp.domain.entity.Details
import au.com.ixvoza.dreamlabapp.domain.entity.HtmlFileType
import au.com.ixvoza.dreamlabapp.domain.entity.ImageMode
import au.com.ixvoza.dreamlabapp.domain.entity.News
import au.com.ixvoza.dreamlabapp.domain.entity.ProfileContributions
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.domain.entity.ProjectContributions
import au.com.ixvoza.dreamlabapp.domain.entity.ProjectStatus
import au.com.ixvoza.dreamlabapp.domain.entity.User
import au.com.ixvoza.dreamlabapp.domain.entity.UserStatus
import au.com.ixvoza.dreamlabapp.domain.usecase.GetNextProjectUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.GetOrderedProjectsUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectStatusUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.InitUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.SelectProjectUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowSplashScreenUseCase
import au.com.ixvoza.dreamlabapp.util.Preferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import au.com.ixvoza.dreamlabapp.AppTestRunner
import java.lang.reflect.Proxy
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

/** The domain's rules, with in-memory repositories in place of the data layer. */
@RunWith(AppTestRunner::class)
class DomainRulesTest {
    /**
     * Real default shared preferences, so the values written here (the excluded key, the splash
     * fields) are the ones the use cases read.
     */
    private val preferences = Preferences(
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
    )

    /**
     * Builds a Project with blank filler for every field these rules ignore; only key, order,
     * algorithm, completed percentage and status vary. Tests pass a different algorithm to trigger
     * the update-required status.
     */
    private fun project(key: String, percentage: Float = 10f, order: Int? = null,
                        algorithm: String = "genome", status: String = "active") = Project(
        key, key, Project.Type.HEALTH, 0, "", "", order, "", "", ImageMode("", ""), ImageMode("", ""),
        "", "", "", "", "", "", "", ImageMode("", ""), algorithm, 1, 0, 0, 0, percentage, 0f, 0f, 0f, 0f, status
    )

    /**
     * Fake store. loadProject uses first(), so an unknown key throws NoSuchElementException
     * instead of returning a failure. loadSelectedProject fails whenever the selected key matches
     * nothing, which is how a vanished selection is simulated.
     */
    private class Projects(val all: List<Project>, var selectedKey: String = "") : ProjectRepository {
        override suspend fun loadProjects() = Result.success(all)
        override suspend fun loadProject(projectKey: String) = Result.success(all.first { it.key == projectKey })
        override suspend fun selectProject(projectKey: String) { selectedKey = projectKey }
        override suspend fun clearSelectedProject() { selectedKey = "" }
        override suspend fun loadSelectedProject(): Result<Project> = all.find { it.key == selectedKey }
            ?.let { Result.success(it) } ?: Result.failure(IllegalStateException())
        override suspend fun loadSelectedProjectKey() = Result.success(selectedKey)
        override fun isProjectCompleteStatusShown(projectKey: String) = false
        override fun setProjectCompleteStatusShown(projectKey: String) {}
    }

    /**
     * The same fake is passed to every layer, so a selection made by SelectProjectUseCase can be
     * read afterwards from selectedKey.
     */
    private fun status(repository: Projects) = runBlocking {
        GetProjectStatusUseCase(repository,
            SelectProjectUseCase(repository, GetNextProjectUseCase(GetOrderedProjectsUseCase(repository), preferences))
        ).execute()
    }

    @Test
    fun projectStatusFollowsTheProjectsAndTheSelection() {
        // Traced case by case. An empty list has nothing to offer. A single project at 100 percent
        // with no selection means all projects are complete. A selected project at 100 percent
        // with another still open is reported as the last one completed. A selected project with a
        // different algorithm needs an app update. A selection naming a missing key reports that
        // nothing is available.
        assertEquals(ProjectStatus.NO_PROJECTS_AVAILABLE, status(Projects(emptyList())))
        assertEquals(ProjectStatus.ALL_PROJECTS_COMPLETED, status(Projects(listOf(project("a", 100f)))))
        assertEquals(ProjectStatus.LAST_PROJECT_COMPLETED,
            status(Projects(listOf(project("a", 100f), project("b")), selectedKey = "a")))
        assertEquals(ProjectStatus.APP_UPDATE_REQUIRED,
            status(Projects(listOf(project("a", algorithm = "new-algorithm")), selectedKey = "a")))
        assertEquals(ProjectStatus.NO_PROJECTS_AVAILABLE, status(Projects(listOf(project("a")), selectedKey = "gone")))
        // Neither the upcoming project nor the one with algorithm "x" counts as a candidate, so
        // this list is treated as empty.
        assertEquals(ProjectStatus.NO_PROJECTS_AVAILABLE,
            status(Projects(listOf(project("a", status = "upcoming"), project("b", algorithm = "x")))))
    }

    @Test
    fun withNoSelectionTheNextEligibleProjectIsSelected() {
        // Excluding "first" through preferences stops the project with the lowest usable order
        // from being picked.
        preferences.excludedProjectKey = "first"
        // Expected pick: "first" is excluded, "soon" is upcoming, "done" is complete, and
        // "unordered" loses despite 90 percent because it has no order. "late" and "busier" both
        // have order 5 and differ only in 10 versus 50 percent, and the test expects "busier".
        val repository = Projects(listOf(
            project("unordered", percentage = 90f),
            project("late", order = 5),
            project("first", order = 1),
            project("soon", order = 0, status = "upcoming"),
            project("done", 100f, order = 0),
            project("busier", percentage = 50f, order = 5),
        ))

        assertEquals(ProjectStatus.PROJECTS_AVAILABLE, status(repository))
        assertEquals("busier", repository.selectedKey)
    }

    /**
     * The constructor values stand for the stored news state: the country and modified time from
     * the last news fetch (null and 0 mean none yet). Calls are recorded under the names apiKey,
     * register, post, details, updated and news.
     */
    private class Init(val apiKey: Result<String>, var lastCountry: String? = null, var modifiedTime: Long = 0L) :
        DeviceRegistrationRepository, ContributionsRepository, DetailsRepository, NewsRepository {
        val calls = mutableListOf<String>()
        /**
         * The fifth and sixth arguments, 7 and 20, are read back by the test as totalDreamers and
         * as the stored news modified time.
         */
        val details = Details("", "", "", "", 7, 20, 0, emptyList(), ImageMode("", ""), "", "", "", "")
        /**
         * Returned by fetchContributionsForAllProjects; the test expects exactly this list to be
         * posted after registering.
         */
        val stored = listOf(ProjectContributions("a", Contributions(1, 2), Contributions(0, 0)))

        override suspend fun fetchApiKey() = apiKey.also { calls += "apiKey" }
        override suspend fun registerDevice() = Result.success(emptyList<ProjectContributions>()).also { calls += "register" }
        override suspend fun fetchAllAccumulatedContributions(user: User?) = Result.failure<ProfileContributions>(Exception())
        override suspend fun fetchContributionsForProject(projectKey: String) = Result.success<ProjectContributions?>(null)
        override suspend fun fetchContributionsForAllProjects() = Result.success(stored)
        override suspend fun fetchContributedProjects() = Result.success(emptyList<Project>())
        override suspend fun postContributions(contributions: List<ProjectContributions>) { calls += "post $contributions" }
        override suspend fun fetchDetails() = Result.success(details).also { calls += "details" }
        override fun fetchHtmlUrl(htmlFileType: HtmlFileType) = Result.success("")
        override val loadTotalDreamers = 0L
        override suspend fun fetchNewsList() = Result.success(emptyList<News>()).also { calls += "news" }
        override suspend fun loadNewsList() = Result.success(emptyList<News>())
        override suspend fun fetchNewsDetails(id: Int) = Result.success("")
        override fun getNewsLastCountry() = lastCountry
        override fun setNewsLastCountry(value: String?) { lastCountry = value }
        override fun getNewsModifiedTime() = modifiedTime
        override fun setNewsModifiedTime(value: Long) { modifiedTime = value }
        override fun isNewsListUpdated() = false
        /**
         * Records the flag value, so the test can see whether init marked the news list as updated
         * before fetching it again.
         */
        override fun setNewsListUpdated(value: Boolean) { calls += "updated $value" }
    }

    /**
     * The single Init object is passed for all four repository parameters.
     */
    private fun init(repositories: Init, country: String = "AU") =
        runBlocking { InitUseCase(repositories, repositories, repositories, repositories).execute(country) }

    @Test
    fun initRegistersPostsAndRefreshesNewsOnlyWhenSomethingChanged() {
        // A first run with no stored country and time 0 fetches the news and saves "AU" and the
        // details' time of 20.
        val first = Init(Result.success("key"))
        val result = init(first)
        assertEquals(7L, result.getOrNull()?.totalDreamers)
        assertEquals(listOf("apiKey", "register", "post ${first.stored}", "details", "updated true", "news"), first.calls)
        assertEquals("AU" to 20L, first.lastCountry to first.modifiedTime)

        // Same country and the same modified time that the details report, so the news list isn't
        // fetched.
        val unchanged = Init(Result.success("key"), "AU", 20L)
        init(unchanged)
        assertFalse(unchanged.calls.contains("news"))

        // Only the country differs. The last two calls show the flag is set to false and then the
        // news is fetched again.
        val moved = Init(Result.success("key"), "AU", 20L)
        init(moved, "IT")
        assertEquals(listOf("updated false", "news"), moved.calls.takeLast(2))
    }

    @Test
    fun initStopsWhenTheApiKeyCannotBeFetched() {
        // A failed key fetch ends init at once: its exception becomes the result and nothing else
        // is called.
        val failing = Init(Result.failure(IllegalStateException("offline")))
        val result = init(failing)
        assertEquals("offline", result.exceptionOrNull()?.message)
        assertEquals(listOf("apiKey"), failing.calls)
    }

    @Test
    fun splashShowsOnlyToLoggedOutUsersAfterTheSkipPeriod() {
        // A dynamic proxy implements Config and answers only the skip period, 1000 ms; every other
        // method returns null.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Config::class.java)) { _, method, _ ->
            if (method.name == "getSplashScreenSkipPeriod") 1000L else null
        } as Config
        var loggedIn = false
        val users = object : UserRepository {
            override fun isUserLoggedIn() = loggedIn
            override suspend fun getUser() = Result.success<User?>(null)
            override suspend fun authenticateUser(token: String, provider: AuthProvider) = Result.success<User?>(null)
            override suspend fun isTokenValid() = UserStatus.LOGGED_OUT
            override suspend fun logOut() = Result.success(Unit)
            override suspend fun delete() = Result.success(Unit)
        }
        // Time is frozen at 5000 ms, so with a 1000 ms period a skip at 4000 sits exactly on the
        // boundary.
        val clock = Clock.fixed(Instant.ofEpochMilli(5000), ZoneOffset.UTC)
        val splash = ShowSplashScreenUseCase(users, preferences, config, clock)

        assertTrue(splash.execute())
        // 5000 - 4000 = 1000 is not past the period, so the splash stays hidden. At 3999 the gap
        // is 1001 and it shows again.
        preferences.splashScreenSkipTimestamp = 4000
        assertFalse(splash.execute())
        preferences.splashScreenSkipTimestamp = 3999
        assertTrue(splash.execute())
        // A logged-in user doesn't get the splash, and once it is marked shown it stays hidden
        // even for a logged-out user.
        loggedIn = true
        assertFalse(splash.execute())
        loggedIn = false
        preferences.isSplashScreenShown = true
        assertFalse(splash.execute())
    }
}
