/*
 * Hosts the lab screen as a Compose page and turns the view model's events into navigation and
 * snackbars. Injection runs in onAttach, before the view model is first read, because the view
 * model is built from the injected factory. Between onStart and onStop, a non-exported broadcast
 * receiver forwards workflow-change broadcasts to the view model, but only while the fragment is
 * visible. Hiding or showing the fragment enables or disables the stop button through the view
 * model.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.presentation.bulletin.BatterySettingsActivity
import au.com.ixvoza.dreamlabapp.presentation.navigation.ActionBarHolder
import au.com.ixvoza.dreamlabapp.presentation.project.ProjectDetailsActivity
import au.com.ixvoza.dreamlabapp.presentation.theLab.compose.TheLabPage
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.util.shareDreamLab
import au.com.ixvoza.dreamlabapp.util.ui.Event

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import org.jetbrains.anko.internals.AnkoInternals

class TheLabFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access from viewModelFactory, so it must not be read before onAttach
     * has run the injection.
     */
    internal val viewModel: TheLabViewModel by viewModels { viewModelFactory }
    private val workFlowReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts that arrive while the fragment is hidden or not added are dropped, so the
            // lab state is only refreshed for a visible screen.
            if (!isVisible) return
            viewModel.onLabStateChanged()
        }
    }

    /**
     * Opens project details and passes the received project key as an intent extra.
     */
    private val openItemObserver = Event.Observer<String> { projectKey ->
        AnkoInternals.internalStartActivity(
            requireActivity(),
            ProjectDetailsActivity::class.java,
            arrayOf("au.com.ixvoza.dreamlab.intent.extra.PROJECT_KEY" to projectKey)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Dispose of the Composition when the view's LifecycleOwner is destroyed
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            DreamLabTheme {
                TheLabPage(viewModel = viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These observers are bound to the view lifecycle, so they stop when the view is destroyed
        // even if the fragment lives on.
        viewModel.openItemEvent.observe(viewLifecycleOwner, openItemObserver)
        viewModel.shareDreamLabEvent.observe(viewLifecycleOwner) {
            activity?.shareDreamLab()
        }
        viewModel.openBatterySettingsEvent.observe(viewLifecycleOwner) {
            val intent = Intent(context, BatterySettingsActivity::class.java)
            startActivity(intent)
        }
        // INFO messages keep the default snackbar colours, and every other style gets the success
        // banner background and text colours. Both kinds are anchored to the activity's navigation
        // bar.
        viewModel.infoEvent.observe(viewLifecycleOwner, Event.Observer<InfoUiEvent> {
            when {
                it.snackbarStyle == SnackbarStyle.INFO -> {
                    Snackbar.make(view, it.message, Snackbar.LENGTH_LONG).setAnchorView(activity?.findViewById<View>(R.id.navigation_bar)).show()
                }
                else ->{
                    Snackbar.make(view, it.message, Snackbar.LENGTH_LONG).setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.successBanner)).setTextColor(ContextCompat.getColor(requireContext(), R.color.social_login_button_text)).setAnchorView(activity?.findViewById<View>(R.id.navigation_bar)).show()
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onCreateView, so viewModelFactory is set by the time the Compose page
        // first reads viewModel.
        getApp().appComponent.inject(this)
        (context as? ActionBarHolder)?.setActionBar(false)
    }

    // bind/unbind receiver to indicate the lab state has changed and updates need to be made
    override fun onStart() {
        super.onStart()
        context?.let {
            // Registration here pairs with unregistering in onStop, so registration happens once
            // per start. RECEIVER_NOT_EXPORTED stops other apps from delivering this action.
            ContextCompat.registerReceiver(
                it,
                workFlowReceiver,
                IntentFilter("action.workflow.change"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }


    override fun onStop() {
        super.onStop()
        context?.unregisterReceiver(workFlowReceiver)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The stop button is enabled only while the fragment is shown.
        viewModel.enableStopButton(!hidden)
    }
}
