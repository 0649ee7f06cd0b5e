/*
 * Shows the details of one project, identified by a string extra in the launching intent. onCreate
 * injects the factory, inflates a layout whose compose view draws ProjectDetailsScreen from the
 * view model's view state, and sets the toolbar up as an up button. Two observers on the view
 * model open partner URLs in a browser and tint the toolbar's navigation icon. The factory must be
 * injected before the viewModel delegate is first read.
 */
package au.com.ixvoza.dreamlabapp.presentation.project

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.lifecycle.Observer
import au.com.ixvoza.dreamlabapp.databinding.ProjectDetailsActivityBinding
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.util.ui.Event
import javax.inject.Inject
import org.jetbrains.anko.browse

class ProjectDetailsActivity : AppCompatActivity() {

    @Inject
    lateinit var factory: ProjectDetailsViewModel.Factory

    private lateinit var binding: ProjectDetailsActivityBinding

    /**
     * This lambda runs only when viewModel is first read, so it needs factory to be injected
     * already. A missing extra makes requireNotNull throw.
     */
    private val viewModel: ProjectDetailsViewModel by viewModels {
        factory.projectKey = requireNotNull(intent.getStringExtra(EXTRA_PROJECT_KEY))
        factory
    }

    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate means factory is set before anything can read viewModel.
        getApp().appComponent.inject(this)
        super.onCreate(savedInstanceState)

        binding = ProjectDetailsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.composeView.setContent {
            DreamLabTheme {
                val nestedScrollInterop = rememberNestedScrollInteropConnection(binding.composeView)
                // remember keeps the same LiveData across recompositions. Nothing is drawn while
                // the state is still null.
                val viewState by remember(viewModel) { viewModel.viewState }.observeAsState()
                viewState?.let {
                    ProjectDetailsScreen(nestedScrollInterop, it)
                }
            }
        }

        setSupportActionBar(binding.projectDetailsToolbar)

        supportActionBar?.apply {
            this.setDisplayHomeAsUpEnabled(true)
            // The empty title keeps the bar from showing the default label.
            title = ""
        }

        viewModel.openPartnerUrlEvent.observe(this, openPartnerUrlObserver)
        viewModel.viewState.observe(this, viewStateObserver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes this activity, and the item is still passed on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private val openPartnerUrlObserver = Event.Observer<String> { url ->
        browse(url)
    }

    private val viewStateObserver = Observer<ProjectDetailsViewModel.ProjectDetailsViewState> { viewState ->
        // Keep the toolbar's navigation icon tint in sync with the header text colour
        binding.projectDetailsToolbar.navigationIcon?.setTint(
            getColor(viewState.shared.headerTextColor)
        )
    }

    companion object {
        /**
         * Key under which callers must put the project key string.
         */
        const val EXTRA_PROJECT_KEY = "au.com.ixvoza.dreamlab.intent.extra.PROJECT_KEY"
    }
}
