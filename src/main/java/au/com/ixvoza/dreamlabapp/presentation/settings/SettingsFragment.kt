/*
 * Takes its dependencies from the app component as it attaches, turns off the host's action bar,
 * and draws SettingsScreen inside a ComposeView under the app theme. The screen receives the view
 * model, sign-in client, config, callback manager and child fragment manager.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.presentation.navigation.ActionBarHolder
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.util.getApp
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import javax.inject.Inject

/**
 * Settings tab. Hosts [SettingsScreen] and is the parent of the sign-in, sign-out and
 * account-deletion dialogs, which share its [SettingsViewModel].
 */
class SettingsFragment : Fragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var callbackManager: CallbackManager

    /**
     * Created lazily on first read, which happens in onCreateView after onAttach has injected
     * factory; a read before injection would fail on the uninitialised lateinit.
     */
    private val viewModel: SettingsViewModel by viewModels { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getApp().appComponent.inject(this)
        // The screen draws its own top bar with the profile button.
        (context as? ActionBarHolder)?.setActionBar(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new ComposeView is built each time the view is created, while the view model, scoped
        // to the fragment, survives.
        return ComposeView(requireContext()).apply {
            setContent {
                DreamLabTheme {
                    SettingsScreen(viewModel, googleSignInClient, config, callbackManager, childFragmentManager)
                }
            }
        }
    }
}
