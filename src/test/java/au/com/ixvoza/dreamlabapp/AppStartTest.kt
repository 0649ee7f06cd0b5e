/*
 * Checks the manifest wiring. The launch intent must resolve to LauncherScreenActivity, and that
 * activity, started from the same intent, must run under the DreamLabApp instance.
 */
package au.com.ixvoza.dreamlabapp

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import au.com.ixvoza.dreamlabapp.presentation.launcher.LauncherScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The app as Android starts it: the Application class and the launcher activity from the manifest. */
@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test
    fun theManifestStartsTheAppAndItsLauncher() {
        val app = ApplicationProvider.getApplicationContext<DreamLabApp>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LauncherScreenActivity::class.java.name, launch.component?.className)

        // setup() drives create, start and resume, so a launcher that throws during startup fails
        // this test.
        val activity = Robolectric.buildActivity(LauncherScreenActivity::class.java, launch.addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        assertEquals(app, activity.application)
    }
}
