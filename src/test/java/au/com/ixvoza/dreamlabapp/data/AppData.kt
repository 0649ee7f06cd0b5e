package au.com.ixvoza.dreamlabapp.data

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import au.com.ixvoza.dreamlabapp.DreamLabApp
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalContributionsDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalNewsDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteContributionsDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteNewsDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RequestHelper
import au.com.ixvoza.dreamlabapp.data.repository.ContributionsRepositoryImpl
import au.com.ixvoza.dreamlabapp.data.repository.NewsRepositoryImpl
import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** The started app, and the repositories that its graph does not hand out, wired as AppModule wires them. */
object AppData {
    val app: DreamLabApp get() = ApplicationProvider.getApplicationContext()

    val requestHelper: RequestHelper get() = RequestHelper.getInstance(app)

    fun contributionsRepository() = ContributionsRepositoryImpl(
        RemoteContributionsDataSource(requestHelper, app.appComponent.config()),
        LocalContributionsDataSource(app.contentResolver)
    )

    fun newsRepository(): NewsRepository = NewsRepositoryImpl(
        LocalNewsDataSource(app.contentResolver, app.appComponent.preferences()),
        RemoteNewsDataSource(requestHelper, app.appComponent.config())
    )

    /** Runs [block] off the main thread while idling the main looper, where Volley delivers; 20 s at most. */
    fun <T> await(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        val end = System.currentTimeMillis() + 20_000
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(10)
        }
        return runBlocking { result.await() }
    }
}
