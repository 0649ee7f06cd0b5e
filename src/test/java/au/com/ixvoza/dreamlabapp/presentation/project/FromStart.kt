package au.com.ixvoza.dreamlabapp.presentation.project

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import au.com.ixvoza.dreamlabapp.DreamLabApp
import au.com.ixvoza.dreamlabapp.MainLooper
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.data.datasource.local.ProjectDbContract
import au.com.ixvoza.dreamlabapp.presentation.launcher.LauncherScreenActivity
import au.com.ixvoza.dreamlabapp.presentation.launcher.UserRun
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app from its launcher, as a returning user starts it (walkthrough and sign-in splash done,
 * notifications allowed): the launcher initialises against the stand-in server and hands over to
 * NavigationActivity, which is launched here.
 */
object FromStart {
    val app: DreamLabApp get() = ApplicationProvider.getApplicationContext()

    fun launch(beforeStart: () -> Unit = {}): ActivityScenario<NavigationActivity> {
        // A fresh install: the sign-in sessions and the app's database helper (so its rows) outlive
        // a test in this JVM.
        UserRun.reset()
        // Stored projects are wiped as well, so the launcher fetches them again.
        app.contentResolver.delete(ProjectDbContract.URI, null, null)
        // Runs after the wipe, so what it seeds stays. The preferences set below override whatever
        // it sets there.
        beforeStart()
        app.appComponent.preferences().apply {
            isWalkthroughCompleted = true
            isSplashScreenShown = true
        }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val launcher = ActivityScenario.launch(LauncherScreenActivity::class.java)
        // Takes the first started activity unfiltered; the assertion below reports whatever it
        // was.
        val next = idleUntil { shadowOf(app).nextStartedActivity }
        // The launcher is closed before the next screen opens.
        launcher.close()
        // The extras are listed so a failure shows which bulletin or screen was opened instead.
        assertEquals("The launcher opened $next ${next.extras?.let { b -> b.keySet().associateWith { b.get(it) } }}",
            NavigationActivity::class.java.name, next.component?.className)
        return open(next)
    }

    private val opened = mutableListOf<ActivityScenario<*>>()

    fun <A : Activity> open(intent: Intent): ActivityScenario<A> = ActivityScenario.launch<A>(intent).also { opened += it }

    fun <A : Activity> open(type: Class<A>): ActivityScenario<A> = ActivityScenario.launch(type).also { opened += it }

    /** Closes the screens a test opened: left open, they live on into the next test of this JVM. */
    fun closeAll() {
        opened.forEach { runCatching { it.close() } }
        opened.clear()
    }

    /** Runs the main looper until [value] gives non-null (network answers arrive on it), for 20 s at most. */
    fun <T> idleUntil(value: () -> T?): T = MainLooper.idleUntil(20, value)

    /** The next activity started whose component or action is [name]. */
    fun nextStarted(name: String): Intent = idleUntil {
        // This drains the queue. Intents it skips are consumed and will not be seen again.
        generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == name || it.action == name }
    }

    /** The first view of [type] in the tree under [root]. */
    fun <T : View> find(root: View, type: Class<T>): T = requireNotNull(findOrNull(root, type)) { "No ${type.simpleName}" }

    /**
     * Depth-first: a matching view wins over its descendants, and earlier children win over later
     * ones.
     */
    private fun <T : View> findOrNull(view: View, type: Class<T>): T? =
        if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findOrNull(group.getChildAt(it), type) } }

    /** A Google ID token in JWT form (unsigned), whose claims the Firebase Auth stand-in reads. */
    fun jwt(sub: String, name: String) = listOf("""{"alg":"none"}""", """{"sub":"$sub","name":"$name","email":"$sub@example.com"}""", "-")
        .joinToString(".") { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }

    /** Waits until a node shows [text]; a timeout names the texts shown instead. */
    fun shown(compose: ComposeTestRule, text: String) = try {
        idleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().firstOrNull() }
    } catch (e: IllegalStateException) {
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        throw AssertionError("'$text' is not shown; shown: $texts", e)
    }

    /**
     * Signs in with Google from the Settings tab as a user does: the sign-in dialog's Google
     * button, then Google's answer with an account carrying an ID token.
     */
    fun signInWithGoogle(compose: ComposeTestRule, nav: ActivityScenario<NavigationActivity>, sub: String, name: String) {
        nav.onActivity { it.navigateTo(R.id.settings) }
        shown(compose, NOT_CONNECTED)
        // The row may lie below the visible part of Settings, so it is scrolled to before the
        // click.
        compose.onNodeWithText(NOT_CONNECTED).performScrollTo().performClick()
        // Only a dialog still showing counts, not an earlier one that was closed.
        idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<View>(R.id.signin_google_button).performClick()
        lateinit var activity: Activity
        // Captured so the shadow can read the started activity and feed its result back.
        nav.onActivity { activity = it }
        val signIn = idleUntil { shadowOf(activity).nextStartedActivityForResult }
        // The library's factory of a signed-in account (its other constructors leave the ID token out).
        val account = GoogleSignInAccount.zaa(sub, jwt(sub, name), "$sub@example.com", name, null, null, null, Long.MAX_VALUE / 1000, sub, emptySet())
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // The user's name showing confirms that the sign-in took effect.
        shown(compose, name)
    }

    const val NOT_CONNECTED = "Not connected. Tap to sign in"
}
