/*
 * Shows one news item in a Compose screen. The activity injects its dependencies first, then
 * lazily builds the view model through the injected factory, giving it the news id from the
 * launching intent. The screen is given back navigation and a callback that hands a value to the
 * crash report manager.
 */
package au.com.ixvoza.dreamlabapp.presentation.news

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.util.CrashReportManager
import au.com.ixvoza.dreamlabapp.util.getApp
import javax.inject.Inject

class NewsDetailsActivity : AppCompatActivity() {

    @Inject lateinit var viewModelFactory: NewsDetailsViewModel.Factory

    private val viewModel: NewsDetailsViewModel by viewModels {
        // Runs on first access to viewModel, which happens inside setContent after injection, so
        // the factory is already set when it is configured.
        viewModelFactory.also { it.newsId = getNewsId() }
    }

    @Inject lateinit var crashReportManager: CrashReportManager

    private fun getNewsId(): Int {
        // Returns -1 when the intent carries no news id extra.
        return intent.getIntExtra(EXTRA_NEWS_ID, -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the lateinit fields are set before any later
        // step in creation can read them.
        getApp().appComponent.inject(this)

        super.onCreate(savedInstanceState)
        setContent {
            DreamLabTheme {
                NewsDetailsScreen(viewModel = viewModel, onNavIconTapped = ::onBackPressed, { crashReportManager.logWebViewVersion(it) })
            }
        }
    }

    companion object {
        const val EXTRA_NEWS_ID = "au.com.ixvoza.dreamlab.intent.extra.NEWS_ID"
    }
}
