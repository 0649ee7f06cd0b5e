/*
 * Hosts a Compose project list inside a fragment and opens a details activity when the view model
 * emits an item key. onAttach injects the factory before the lazily created view model is first
 * read in onCreateView. Projects reload on every resume, and the screen shows an empty list until
 * viewState has a value.
 */
package au.com.ixvoza.dreamlabapp.presentation.project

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
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.util.ui.Event

import javax.inject.Inject

import org.jetbrains.anko.support.v4.startActivity

class ProjectListFragment : Fragment() {
    /**
     * Set by inject in onAttach; reading viewModel before then would throw.
     */
    @Inject lateinit var factory: ViewModelProvider.Factory

    private val viewModel: ProjectListViewModel by viewModels { factory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DreamLabTheme {
                    // Keyed on viewModel, so recomposition reuses the same LiveData instead of
                    // resubscribing.
                    val viewState by remember(viewModel) { viewModel.viewState }.observeAsState()
                    ProjectScreen(viewState ?: emptyList())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so events stop once the view is destroyed.
        viewModel.openItemEvent.observe(viewLifecycleOwner, openItemObserver)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getApp().appComponent.inject(this)
        (context as? ActionBarHolder)?.setActionBar(true, R.string.nav_projects)
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadProjects()
    }

    /**
     * The emitted key becomes an intent extra for the details activity.
     */
    private val openItemObserver = Event.Observer<String> { key ->
        startActivity<ProjectDetailsActivity>("au.com.ixvoza.dreamlab.intent.extra.PROJECT_KEY" to key)
    }
}
