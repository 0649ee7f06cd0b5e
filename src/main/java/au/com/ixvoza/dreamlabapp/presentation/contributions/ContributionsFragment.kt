/*
 * Shows the user's contributions on a Compose screen hosted by a fragment. It reloads them from
 * the view model each time the fragment resumes, and opens project details when the view model
 * emits an item key. Injection in onAttach must run before the view model is first used, because
 * the factory it needs is a lateinit field.
 */
package au.com.ixvoza.dreamlabapp.presentation.contributions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.navigation.ActionBarHolder
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsActivity
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.util.ui.Event
import javax.inject.Inject
import org.jetbrains.anko.support.v4.startActivity

class ContributionsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: ContributionsViewModel by viewModels { viewModelFactory }

    private val openItemObserver = Event.Observer<String> {
        // Each emitted string is sent to ProjectDetailsActivity as the project key extra.
        startActivity<ProjectDetailsActivity>("au.com.ixvoza.dreamlab.intent.extra.PROJECT_KEY" to it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DreamLabTheme {
                    // Keying remember on viewModel keeps the same LiveData across recompositions;
                    // observeAsState yields null until the first value arrives, which orEmpty()
                    // below turns into an empty list.
                    val viewState by remember(viewModel) { viewModel.viewState }.observeAsState()
                    ContributionsScreen(items = viewState.orEmpty())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.openItemEvent.observe(viewLifecycleOwner, openItemObserver)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getApp().appComponent.inject(this)
        (context as? ActionBarHolder)?.setActionBar(true, R.string.contribution_title)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from project details reloads the list.
        viewModel.loadContributions()
    }
}
