package au.com.ixvoza.dreamlabapp.presentation.launcher

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.databinding.LauncherScreenActivityBinding
import au.com.ixvoza.dreamlabapp.presentation.Action
import au.com.ixvoza.dreamlabapp.presentation.ProjectCompleteData
import au.com.ixvoza.dreamlabapp.presentation.ProjectViewStatus
import au.com.ixvoza.dreamlabapp.presentation.auth.SignInSplashActivity
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity
import au.com.ixvoza.dreamlabapp.presentation.walkthrough.WalkthroughActivity
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.util.showAllProjectsCompleteAlert
import au.com.ixvoza.dreamlabapp.util.showAppUpdateAlert
import au.com.ixvoza.dreamlabapp.util.showGenericErrorAlert
import au.com.ixvoza.dreamlabapp.util.showNoConnectionDialog
import au.com.ixvoza.dreamlabapp.util.showProjectCompleteAlert
import au.com.ixvoza.dreamlabapp.util.ui.Resource
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The app's entry screen: shows the partner logo while the app initialises and checks the project
 * status, then opens the walkthrough, the sign-in splash or the lab, or a bulletin for a finished
 * project, no projects or a required update.
 */
class LauncherScreenActivity : AppCompatActivity() {

    @Inject
    lateinit var factory: LauncherScreenViewModel.Factory

    private lateinit var viewModel: LauncherScreenViewModel

    private lateinit var binding: LauncherScreenActivityBinding

    /**
     * The status last acted on; the flow hands its current value again each time the screen
     * restarts.
     */
    private var handledStatus: Resource<ProjectViewStatus>? = null

    /**
     * The status check waits for the answer, so the permission dialog is not left behind.
     */
    private val notificationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { viewModel.getProjectStatus() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the factory is set before anything restored
        // there can use it.
        getApp().appComponent.inject(this)
        super.onCreate(savedInstanceState)

        // The logos are served next to the API: "<host>/api/v1" gives "<host>/api/img/".
        factory.logoBaseUrl = getString(R.string.base_url).substringBeforeLast("/v") + "/img/"
        factory.country = getApp().appComponent.config().countryCode
        // logoBaseUrl and country take effect only when the ViewModel is created; a retained
        // ViewModel keeps its earlier values.
        viewModel = ViewModelProvider(this, factory)[LauncherScreenViewModel::class.java]

        binding = DataBindingUtil.setContentView(this, R.layout.launcher_screen_activity)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        lifecycleScope.launch {
            // Collects only while started, so no dialog or activity start runs while the screen is
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.projectStatusEvent.collect { onProjectStatus(it) }
            }
        }

        // Only on a fresh start; a recreated screen gets the status again from the flow rather
        // than asking anew.
        if (savedInstanceState == null) {
            // Android 13 and later ask once for leave to post the session notifications.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !viewModel.isNotificationPermissionShown()
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                // Marked shown before the request, so it is asked once even if the user leaves
                // without answering.
                viewModel.setNotificationPermissionShown()
                notificationPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                viewModel.getProjectStatus()
            }
        }
    }

    private fun onProjectStatus(resource: Resource<ProjectViewStatus>) {
        // An identity check: the same Resource object handed again on restart is ignored, while an
        // equal but new one is handled.
        if (resource === handledStatus) return
        handledStatus = resource
        // On error the dialog's positive choice asks for the status again; the other choices close
        // the screen.
        when (resource) {
            is Resource.Loading -> Unit
            is Resource.Success -> onProjectStatus(resource.data)
            is Resource.Error -> showNoConnectionDialog(
                onPositive = { viewModel.getProjectStatus() },
                onNegative = ::finish,
                onBackPressed = ::finish
            )
        }
    }

    /**
     * Each status leaves this screen: the lab path in order walkthrough, sign-in splash, lab; the
     * others through the same bulletins NavigationActivity shows.
     */
    private fun onProjectStatus(status: ProjectViewStatus) {
        when (status.action) {
            Action.NAVIGATE_TO_DREAM_LAB -> {
                val next = when {
                    !viewModel.isWalkthroughCompleted() -> WalkthroughActivity::class.java
                    !viewModel.isSocialSplashShown() -> SignInSplashActivity::class.java
                    else -> NavigationActivity::class.java
                }
                startActivity(Intent(this, next))
                // Fades into the next screen instead of the default transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
            // For this action the data must be ProjectCompleteData, or the cast throws
            // ClassCastException.
            Action.SHOW_PROJECT_COMPLETED -> showProjectCompleteAlert(status.projectViewStatusData as ProjectCompleteData)
            Action.SHOW_ALL_PROJECTS_COMPLETED -> showAllProjectsCompleteAlert()
            Action.SHOW_APP_UPDATE_REQUIRED -> showAppUpdateAlert()
            Action.SHOW_NO_PROJECTS -> showGenericErrorAlert()
            // Nothing to show; the screen just closes.
            Action.FINISH_DREAM_LAB -> Unit
        }
        // Every action finishes this screen, also right after a bulletin is shown.
        finish()
    }
}
