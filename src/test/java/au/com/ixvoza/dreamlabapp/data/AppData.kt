package au.com.ixvoza.dreamlabapp.data

import androidx.test.core.app.ApplicationProvider
import au.com.ixvoza.dreamlabapp.DreamLabApp
import au.com.ixvoza.dreamlabapp.MainLooper
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalContributionsDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalNewsDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteContributionsDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteNewsDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RequestHelper
import au.com.ixvoza.dreamlabapp.data.repository.ContributionsRepositoryImpl
import au.com.ixvoza.dreamlabapp.data.repository.NewsRepositoryImpl
import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository

/** The started app, and the repositories that its graph does not hand out, wired as AppModule wires them. */
object AppData {
    val app: DreamLabApp get() = ApplicationProvider.getApplicationContext()

    val requestHelper: RequestHelper get() = RequestHelper.getInstance(app)

    /**
     * Built anew on each call over the same app database, so one test's repository holds no state
     * for another.
     */
    fun contributionsRepository() = ContributionsRepositoryImpl(
        RemoteContributionsDataSource(requestHelper, app.appComponent.config()),
        LocalContributionsDataSource(app.contentResolver)
    )

    /**
     * Same wiring as contributionsRepository: a fresh instance per call over the app's content
     * resolver and preferences.
     */
    fun newsRepository(): NewsRepository = NewsRepositoryImpl(
        LocalNewsDataSource(app.contentResolver, app.appComponent.preferences()),
        RemoteNewsDataSource(requestHelper, app.appComponent.config())
    )

    /** Runs [block] off the main thread while idling the main looper, where Volley delivers; 20 s at most. */
    fun <T> await(block: suspend () -> T): T = MainLooper.await(20, block)
}
