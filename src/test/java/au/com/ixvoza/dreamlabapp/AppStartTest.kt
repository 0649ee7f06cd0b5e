package au.com.ixvoza.dreamlabapp

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
 

@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test
    fun appStarts() {
        val app = ApplicationProvider.getApplicationContext<DreamLabApp>()
        assertNotNull(app.appComponent.config())
        assertNotNull(WorkManager.getInstance(app))
        val c = app.contentResolver.query(android.net.Uri.parse("content://au.com.ixvoza.dreamlab.database/newProject"), null, null, null, null)
        assertNotNull(c)
    }
}
