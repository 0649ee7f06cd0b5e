/*
 * Exercises the launcher's start path end to end: each test sets up preferences, unsent local
 * contributions or the server's data through UserRun, starts the launcher from the app's launch
 * intent, then checks the screen it opens next, what reached the server, or the bulletin it shows.
 * The three rules give each test a running RestServer, a fresh sign-in and contribution state with
 * its activities closed afterwards, and a temporary folder for edited server data. When serveAgain
 * replaces the server, the new instance is held in otherServer so that stop can shut it after the
 * test.
 */
package au.com.ixvoza.dreamlabapp.presentation.launcher

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashActivity
import au.com.ixvoza.dreamlabapp.presentation.bulletin.BulletinActivity
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.app
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.await
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.contributed
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.idleUntil
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.launch
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.nextActivity
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.openNext
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.preferences
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.returningUser
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun.route
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity
import au.com.ixvoza.dreamlabapp.presentation.status.StateUpdateAppActivity
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.RestServer
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class LauncherTest {
    /**
     * The tests read calls, devices and contributions from rule.server; serveAgain stops it so
     * that its replacement can take the port.
     */
    @get:Rule val rule = StandInServerRule()
    @get:Rule val fresh = FreshStart()
    @get:Rule val folder = TemporaryFolder()
    /**
     * Set only by serveAgain, so in the other tests it stays null and stop does nothing.
     */
    private var otherServer: RestServer? = null

    /**
     * Stops only the replacement server; the rule's own server is left to the rule.
     */
    @After fun stop() {
        otherServer?.stop()
    }

    /** The stand-in server again on its port, from a copy of its data that [edit] changes. */
    private fun serveAgain(edit: (Path) -> Unit = {}) {
        // The old server must stop first, or the new one could not start on RestServer.PORT.
        rule.server.stop()
        // Resolved against the working directory of the test JVM.
        val data = Paths.get("stubs", "server", "data")
        val copy = folder.newFolder("data").toPath()
        // Files.walk yields each directory before its contents, so every directory exists in the
        // copy before its files are copied; the root maps to copy itself, which REPLACE_EXISTING
        // lets through while it is still empty, and use closes the stream's open directory
        // handles.
        Files.walk(data).use { files ->
            files.forEach { Files.copy(it, copy.resolve(data.relativize(it).toString()), StandardCopyOption.REPLACE_EXISTING) }
        }
        // The edit changes the copied files before any server is started on them.
        edit(copy)
        otherServer = RestServer(copy).start(RestServer.PORT)
    }

    /**
     * Returns the bulletin's title, message and button text; the third item is null when the
     * button is not shown, which is how tests tell a bulletin without an action.
     */
    private fun bulletin(): Triple<String, String, String?> {
        val screen = openNext<BulletinActivity>()
        fun text(id: Int) = screen.findViewById<TextView>(id)
        // isShown holds only when the view and all its ancestors are visible and attached.
        return Triple(text(R.id.title).text.toString(), text(R.id.message).text.toString(),
            text(R.id.button).takeIf { it.isShown }?.text?.toString())
    }

    @Test
    fun firstRunAsksForNotificationsInitialisesAgainstTheServerAndOpensTheWalkthrough() {
        // Saved locally before the start, so initialisation has earlier contributions to post.
        contributed("genomics" to 3)
        val launcher = launch()

        // Android 13 and later ask once for leave to post notifications; the start waits for the answer.
        val request = shadowOf(launcher).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        assertTrue(preferences.isNotificationPermissionShown)
        // The permission is denied, so the route to the walkthrough must not depend on the grant.
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(WalkthroughActivity::class.java.name, nextActivity().component?.className)
        assertTrue(launcher.isFinishing)

        // The API key was fetched and decrypted (the later calls carry it), the device registered, its
        // earlier contributions posted, the details with their projects stored and the news fetched.
        val server = rule.server
        // Each call is reduced to method, path without query and status, and only versioned API
        // paths are kept, so the first entry is the first API call.
        val calls = server.calls().map { "${it.method} ${it.uri.substringBefore('?')} ${it.status}" }.filter { "/v1/" in it }
        assertEquals("GET /api/v1/auth 200", calls.first())
        assertEquals(setOf(UserDetails.getAppUUID()), server.devices().keys)
        // contributed records the count as given, so 3 comes back as 3L.
        assertEquals(listOf("genomics" to 3L), server.contributions().map { it.project to it.completedCalculations })
        // Both sides are sorted, so the repository's order does not matter; await runs the suspend
        // load while the main looper turns.
        assertEquals(listOf("icDrugs", "genomics", "cyclones", "cellHunter").sorted(),
            await { app.appComponent.projectRepository().loadProjects() }.getOrNull()!!.map { it.key }.sorted())
        // No project was selected before this start, so icDrugs is the one the start chose.
        assertEquals("icDrugs", Research.getSelectedProjectKey())
        // Passing calls.toString() as the message prints every call if the assertion fails.
        assertTrue(calls.toString(), calls.any { it.startsWith("GET /api/v1/news") && it.endsWith("200") })
        assertTrue(calls.toString(), calls.none { it.endsWith("403") })
    }

    /**
     * Each route() is a new start under the preferences set just before it, returning the class of
     * the app's next own activity.
     */
    @Test
    fun aReturningUserGoesToTheSignInSplashAsItsRuleSaysElseToTheLab() {
        returningUser(splashShown = false)
        assertEquals(SignInSplashActivity::class.java.name, route())

        // A skip keeps the splash away for the skip period.
        preferences.splashScreenSkipTimestamp = System.currentTimeMillis()
        assertEquals(NavigationActivity::class.java.name, route())
        // A skip eight days old no longer keeps the splash away.
        preferences.splashScreenSkipTimestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)
        assertEquals(SignInSplashActivity::class.java.name, route())

        // Once the splash has been shown, the old skip timestamp no longer matters and the lab
        // opens.
        preferences.isSplashScreenShown = true
        assertEquals(NavigationActivity::class.java.name, route())
    }

    @Test
    fun aCompletedProjectIsAnnouncedAndTheNextOneIsPowered() {
        returningUser()
        Research.setSelectedProjectKey("icDrugs")
        // This device's unsent calculations finish the project on the server.
        contributed("icDrugs" to 6000)
        launch()
        assertEquals(
            Triple("Project complete", "Drug candidates is complete, thanks to 100 people powering it. Your phone now powers Genome patterns.", "Continue"),
            bulletin()
        )
        // The switch of project may land after the bulletin opens, so idleUntil waits until the
        // selection moves off icDrugs; genomics is the project the bulletin names.
        assertEquals("genomics", idleUntil { Research.getSelectedProjectKey().takeIf { it != "icDrugs" } })
        // With genomics selected, the next start goes straight to the lab, with no bulletin in
        // between.
        assertEquals(NavigationActivity::class.java.name, route())
    }

    @Test
    fun whenEveryProjectIsCompleteTheLauncherSaysSo() {
        returningUser()
        // Every project key the server lists gets enough calculations to complete it.
        contributed("icDrugs" to 6000, "genomics" to 9000, "cyclones" to 4000, "cellHunter" to 10_000)
        launch()
        // The null third item means no button is shown.
        assertEquals(Triple("All projects complete", "Every project is complete. We will let you know when a new one starts.", null), bulletin())
    }

    @Test
    fun aProjectThatNeedsANewerAppAsksForTheUpdate() {
        returningUser()
        Research.setSelectedProjectKey("icDrugs")
        // The launcher reads this edited project file for the selected project, and the changed
        // value leads it to ask for an update.
        serveAgain { data ->
            val project = data.resolve("icDrugs/project.json")
            Files.writeString(project, Files.readString(project).replace("icdrugs-2", "icdrugs-3"))
        }
        launch()
        val intent = nextActivity()
        assertEquals(StateUpdateAppActivity::class.java.name, intent.component?.className)
        // The update screen takes its title through the bulletin's EXTRA_TITLE key.
        assertEquals(app.getString(R.string.in_app_notification_update_title), intent.getStringExtra(BulletinActivity.EXTRA_TITLE))
    }

    @Test
    fun aSelectedProjectThatIsGoneShowsTheErrorBulletinAndTheNextStartPicksAnother() {
        returningUser()
        // A key that is not among the server's projects.
        Research.setSelectedProjectKey("retired")
        launch()
        assertEquals(Triple("Something went wrong", "We could not load the projects. Please try again later.", null), bulletin())
        // The second start succeeds because the failed start chose icDrugs in place of the missing
        // project.
        assertEquals(NavigationActivity::class.java.name, route())
        assertEquals("icDrugs", Research.getSelectedProjectKey())
    }

    @Test
    fun withoutAConnectionTheLauncherOffersRetryWhichWorksOnceTheServerAnswers() {
        returningUser()
        // Stopped before launch, so the launcher's first server call fails.
        rule.server.stop()
        val launcher = launch()
        // The dialog appears only once the failed call's answer has been handled on the main
        // looper, so the test polls for it.
        val dialog = idleUntil { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertEquals(app.getString(R.string.notification_connect_me_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // No edit is passed, so the server comes back with an unchanged copy of its data.
        serveAgain()
        // The positive button retries the start against the running server.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(NavigationActivity::class.java.name, nextActivity().component?.className)
        assertTrue(launcher.isFinishing)
    }
}
