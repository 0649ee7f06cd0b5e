package au.com.ixvoza.dreamlabapp.presentation.launcher

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import au.com.ixvoza.dreamlabapp.DreamLabApp
import au.com.ixvoza.dreamlabapp.MainLooper
import au.com.ixvoza.dreamlabapp.data.datasource.local.ContributionsDbContract
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalContributionsDataSource
import au.com.ixvoza.dreamlabapp.data.model.Contributions
import au.com.ixvoza.dreamlabapp.data.model.ProjectContributions
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import timber.log.Timber
import java.time.Duration

/**
 * The app as a user runs it in the tests of the start path: activities built from the intents that
 * the app starts, the main looper run while the stand-in server answers.
 */
object UserRun {
    /**
     * Read on each use, so it always gives the application of the running test.
     */
    val app: DreamLabApp get() = ApplicationProvider.getApplicationContext()
    val preferences get() = app.appComponent.preferences()

    /** Runs the main looper until [value] gives non-null (network answers arrive on it), 30 s at most. */
    fun <T> idleUntil(value: () -> T?): T = MainLooper.idleUntil(30, value)

    /** Runs what is due on the main looper. */
    fun idle() = MainLooper.idle()

    /**
     * Runs the main looper through [millis] of its time, drawing [screen] each frame as the display
     * would (scrolling views move on when drawn).
     */
    fun settle(screen: Activity? = null, millis: Long = 1000) {
        val decor = screen?.window?.decorView
        // Bitmap.createBitmap throws for a zero width or height, so a screen passed here must
        // already be laid out.
        val canvas = decor?.let { Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)) }
        // One frame per 16 ms, so 1000 ms gives 62 frames (992 ms). A remainder under 16 ms is not
        // run, and millis under 16 runs nothing.
        repeat((millis / 16).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            canvas?.let { decor.draw(it) }
        }
    }

    /** The texts that the screen shows (views on screen only). */
    fun Activity.texts(): List<String> = mutableListOf<String>().also { collect(window.decorView, it) }

    private fun collect(view: View, texts: MutableList<String>) {
        // isShown also checks the ancestors. A view with no visible rectangle is skipped together
        // with its children.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    fun <T> await(block: suspend () -> T): T = MainLooper.await(30, block)

    /**
     * A fresh start: no one signed in and no contributions kept (the app's database helper, and so
     * its rows, outlive a test in this JVM, as the sign-in sessions do).
     */
    fun reset() {
        FirebaseAuth.getInstance().signOut()
        LoginManager.getInstance().logOut()
        // A null selection deletes every row.
        app.contentResolver.delete(ContributionsDbContract.URI, null, null)
    }

    /** Contributions this device made earlier and has not sent yet: calculations per project. */
    fun contributed(vararg calculations: Pair<String, Long>) = await {
        LocalContributionsDataSource(app.contentResolver).saveProjectContributions(
            calculations.map { (project, count) -> ProjectContributions(project, Contributions(count * 1000, count)) })
    }

    /** A returning user: walkthrough done (which counts the project awareness dialog as seen), notifications allowed. */
    fun returningUser(splashShown: Boolean = true) {
        preferences.isWalkthroughCompleted = true
        preferences.isProjectAwarenessDialogShown = true
        preferences.isSplashScreenShown = splashShown
        // Granted beforehand, so no permission request interrupts the start.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Starts the launcher from the app's launch intent, as the home screen does. */
    fun launch(): LauncherScreenActivity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** The app's own activity that it started next (permission requests and sign-in screens aside). */
    fun nextActivity(): Intent = idleUntil {
        // This drains the started-activity queue. Intents it skips are consumed and will not be
        // seen again.
        generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className?.startsWith("au.com.ixvoza.") == true }
    }

    /** Launches the app, returns the screen it leads to. */
    fun route(): String {
        launch()
        // The filter only accepts intents that have a component, so the !! cannot fail.
        return nextActivity().component!!.className
    }

    /** The launcher, then NavigationActivity (The Lab first) that it opens for a returning user. */
    fun navigation(): ActivityController<NavigationActivity> {
        launch()
        val intent = nextActivity()
        check(intent.component?.className == NavigationActivity::class.java.name) { "The launcher opened $intent" }
        return build(NavigationActivity::class.java, intent).also { idle() }
    }

    private val opened = mutableListOf<ActivityController<out ComponentActivity>>()

    /** Creates, starts and resumes the activity, as the system does for the one on top. */
    fun <A : ComponentActivity> build(type: Class<A>, intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup()

    /**
     * Unchecked: if A does not match the intent's class, the ClassCastException appears at the
     * caller.
     */
    @Suppress("UNCHECKED_CAST")
    fun <A : ComponentActivity> open(intent: Intent): A =
        build(Class.forName(intent.component!!.className) as Class<A>, intent).get()

    /**
     * Ends the activities that the test opened (AppCompat would otherwise recreate them, long after
     * their test, on a change of night mode).
     */
    fun closeAll() {
        // The last one opened is ended first.
        for (controller in opened.asReversed()) {
            val lifecycle = controller.get().lifecycle
            // One teardown that throws must not keep the rest open.
            runCatching {
                // Each step runs only from a state that allows it, so an activity that already
                // finished itself is just destroyed.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) controller.destroy()
            }
        }
        opened.clear()
    }

    fun <A : ComponentActivity> openNext(): A = open(nextActivity())
}

/** Each test from a fresh start (UserRun.reset), leaving nothing of it to the next. */
class FreshStart : ExternalResource() {
    /**
     * Resetting before the test too clears anything left by a test class that did not use this
     * rule.
     */
    override fun before() = UserRun.reset()

    override fun after() {
        UserRun.closeAll()
        // The screens are closed before the reset, so none of them acts on the wiped state.
        UserRun.reset()
    }
}

/** The workflow triggers that the app logs while a test runs. */
class WorkflowTriggers : ExternalResource() {
    val seen = mutableListOf<WorkflowTrigger>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // A suffix that names no WorkflowTrigger throws IllegalArgumentException out of the
            // logging call.
            if (message.startsWith(PREFIX)) seen += WorkflowTrigger.valueOf(message.removePrefix(PREFIX))
        }
    }

    override fun before() = Timber.plant(tree)
    /**
     * Uprooted after every test, so trees do not pile up in this JVM.
     */
    override fun after() = Timber.uproot(tree)

    private companion object {
        const val PREFIX = "Workflow triggered: "
    }
}
