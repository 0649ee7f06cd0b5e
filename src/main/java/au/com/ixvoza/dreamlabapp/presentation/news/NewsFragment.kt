/*
 * Hosts the news list as a Compose screen inside a fragment and opens the details activity when
 * the view model reports a chosen item. The fragment injects its dependencies in onAttach, before
 * the view model is first read, so the factory is ready. The chosen item's id travels to the
 * details activity as an intent extra.
 */
package au.com.ixvoza.dreamlabapp.presentation.news

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.navigation.ActionBarHolder
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.util.ui.Event
import javax.inject.Inject
import org.jetbrains.anko.startActivity

class NewsFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: NewsViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        // This must run before viewModel is first read, because the lazy viewModels delegate needs
        // viewModelFactory to be set.
        getApp().appComponent.inject(this)
        super.onAttach(context)
        (activity as? ActionBarHolder)?.setActionBar(true, R.string.nav_news)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // This ties the composition to the fragment's view lifecycle rather than the fragment's
        // own, so it is disposed when the view is destroyed.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            DreamLabTheme {
                NewsScreen(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and the
        // observer is re-registered with each new view.
        viewModel.openItemEvent.observe(viewLifecycleOwner, openItemObserver)
    }

    private val openItemObserver = Event.Observer<Int> { newsId ->
        requireActivity().startActivity<NewsDetailsActivity>(
            "au.com.ixvoza.dreamlab.intent.extra.NEWS_ID" to newsId
        )
    }
}
