package au.com.ixvoza.dreamlabapp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashActivity
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.time.Instant

/**
 * The start command, `mvn -B test -Dtest=StartApp` (not one of the tests: surefire's default names
 * leave it out). It starts the app as Android does (DreamLabApp from the manifest, then the
 * launcher activity from the launch intent) against the stand-in server, and uses it as a user
 * does: a first run through the walkthrough and the sign-in splash to the lab, then a returning
 * run. Each screen it reaches is drawn to <build dir>/screens/NN-<screen>.png and its visible
 * texts are printed.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @get:Rule val server = StandInServerRule()

    private val app: DreamLabApp get() = ApplicationProvider.getApplicationContext()
    /**
     * Without the build.dir property, screens go under target/screens.
     */
    private val screens = File(System.getProperty("build.dir") ?: "target", "screens")
    private var shots = 0
    private var current: ActivityController<out Activity>? = null
    /**
     * Throws if used before open() or after close().
     */
    private val activity: Activity get() = current!!.get()

    @Test
    fun run() {
        // Cleared first, so numbering starts at 01 and no image from an earlier run is left
        // behind.
        screens.deleteRecursively()
        screens.mkdirs()

        println("== First run")
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        show("launcher")
        // Android 13 and later ask once for leave to post notifications: the user allows it.
        val request = waitFor { shadowOf(activity).lastRequestedPermission }
        // Granting in the shadow app, then delivering the result, is the user's answer; the
        // activity receives PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        follow()
        show("walkthrough-welcome")
        tap(R.id.walkthroughNext)
        show("walkthrough-research")
        tap(R.id.walkthroughNext)
        show("walkthrough-power")
        tap(R.id.walkthroughNext)
        show("walkthrough-data-limit")
        // The user allows 500 MB of mobile data a month.
        activity.findViewById<SeekBar>(R.id.seekbarMobileDataLimit).progress = 3
        show("walkthrough-data-limit-chosen")
        println("   (stored mobile data limit: ${DataUsageHelper.getMobileUsageQuota()} MB)")
        tap(R.id.walkthroughNext)
        show("walkthrough-thanks")
        tap(R.id.walkthroughNext)
        follow()
        show("sign-in-splash")
        tap(R.id.signin_skip)
        println("   (walkthrough completed: ${app.appComponent.preferences().isWalkthroughCompleted}, " +
            "splash skipped at ${Instant.ofEpochMilli(app.appComponent.preferences().splashScreenSkipTimestamp)})")
        follow()
        show("the-lab")

        println("== Returning run")
        close()
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        show("launcher-again")
        follow()
        // Either screen may follow the launcher on a return; the file name records which one
        // appeared.
        show(if (activity is SignInSplashActivity) "sign-in-splash-again" else "the-lab-again")
        close()
    }

    private fun open(intent: Intent) {
        val next = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent)
        // The old activity is paused and stopped before the new one is set up. It is destroyed
        // only if it finished, as Android keeps an unfinished one behind the new one.
        current?.let { if (it.get().isFinishing) it.pause().stop().destroy() else it.pause().stop() }
        current = next.setup()
        settle()
    }

    /** Opens the activity the current one started. */
    private fun follow() {
        // Each nextStartedActivity call takes one started intent, and null ends the sequence.
        // Intents without a component are skipped until an explicit one turns up.
        open(waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null } })
    }

    private fun close() {
        current?.pause()?.stop()?.destroy()
        current = null
    }

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        // Lets the click's effects, such as a started activity or a network answer, reach the
        // looper before the next step.
        settle()
    }

    /** Runs the main looper for a while: network answers and frames arrive on it. */
    private fun settle(millis: Long = 1000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock 20 ms. The sleep gives real background
            // threads, such as network ones, time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun <T> waitFor(value: () -> T?): T {
        // 30 s of wall time; the failure names the activity that was showing.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "Timed out on ${activity.javaClass.simpleName}" }
            Thread.sleep(10)
        }
    }

    /** Saves the screen (the activity's window and any dialog over it) and prints its texts. */
    private fun show(name: String) {
        settle()
        // Every attached, laid-out root window: the activity's and any dialog or popup over it.
        val windows = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }
            .filter { it.isAttachedToWindow && it.width > 0 }
        val decor = activity.window.decorView
        // Sized to the activity's window, so other windows are clipped to it.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val texts = mutableListOf<String>()
        for (root in windows) {
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            // Dims what lies beneath before a window other than the activity's is drawn over it.
            if (root !== decor) canvas.drawColor(0x99000000.toInt())
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
            collect(root, texts)
        }
        // For example, a third shot named launcher is saved as 03-launcher.png. The counter runs
        // across both runs.
        val file = File(screens, "%02d-%s.png".format(++shots, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("-- ${file.name} (${activity.javaClass.simpleName})")
        texts.forEach { println("   $it") }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // Hidden or fully off-screen views add no text.
        if (!view.isShown || !view.getGlobalVisibleRect(android.graphics.Rect())) return
        when {
            // Checked before ViewGroup: a Compose host is also a ViewGroup, but its texts live in
            // semantics, not in child views.
            view is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode, texts)
            view is TextView && !view.text.isNullOrBlank() -> texts += view.text.toString()
            view is ViewGroup -> for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
        }
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        // The unmerged tree lists each node's own text once, not texts merged into a parent.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
        node.children.forEach { collect(it, texts) }
    }
}
