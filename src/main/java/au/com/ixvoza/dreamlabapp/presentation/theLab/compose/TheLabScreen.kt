/*
 * Shows the lab tab as a themed scaffold whose body crossfades between idle, active and bulletin
 * screens chosen from the view model's lab status, with at most one modal dialog above it.
 * Lifecycle callbacks ask the view model to pick dialogs when the screen starts and to refresh lab
 * state when it resumes. The chosen dialog arrives through a flow and is held in local state until
 * one of its buttons resets it to NONE. Screen actions go to view model methods, or to other
 * activities through the hosting context.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab.compose

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.map
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.presentation.dataUsage.DataUsageActivity
import au.com.ixvoza.dreamlabapp.presentation.navigation.NavigationActivity
import au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabDialog
import au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabUiState
import au.com.ixvoza.dreamlabapp.presentation.theLab.TheLabViewModel
import au.com.ixvoza.dreamlabapp.presentation.theLab.components.AuthErrorDialog
import au.com.ixvoza.dreamlabapp.presentation.theLab.components.ProjectAwarenessDialog
import au.com.ixvoza.dreamlabapp.presentation.theLab.components.RateInvitationDialog
import au.com.ixvoza.dreamlabapp.presentation.theme.DreamLabTheme
import au.com.ixvoza.dreamlabapp.presentation.util.lifecycleListener
import au.com.ixvoza.dreamlabapp.util.browseToPlayStore
import org.jetbrains.anko.startActivity
import timber.log.Timber

@Composable
fun TheLabPage(
    modifier: Modifier = Modifier,
    viewModel: TheLabViewModel
) {
    DreamLabTheme {
        val scaffoldState = rememberScaffoldState()
        val context = LocalContext.current

        // The start callback passes the current context so the view model can decide which dialog
        // to emit, and the resume callback asks it to re-evaluate the lab state that drives the
        // crossfade below.
        lifecycleListener(
            onStart = { viewModel.showDialogs(context) },
            onResume = { viewModel.onLabStateChanged() }
        )

        // Keyed on viewModel, so a new view model instance resets the dialog to NONE. Holding the
        // choice locally lets each button hide its dialog at once, without a round trip through
        // the view model; the next emission from dialogDisplayState overwrites it again.
        val displayDialog = remember(viewModel) { mutableStateOf(TheLabDialog.NONE) }
        LaunchedEffect(viewModel) {
            // The collector runs for as long as the effect stays in composition, and each emission
            // replaces whatever dialog is showing. The log line records the value being replaced,
            // not the incoming one.
            viewModel.dialogDisplayState.collect {
                Timber.e(displayDialog.value.toString())
                displayDialog.value = it
            }
        }
        // Only one dialog is composed at a time. NONE, and any value without a branch here, falls
        // to the else case and shows nothing.
        when (displayDialog.value) {
            // Both the don't-show-again and the enjoying choices store the opt-out, and only
            // enjoying opens the store page. Not-now just hides the dialog, so a later emission
            // can show it again.
            TheLabDialog.APP_RATING_DIALOG -> RateInvitationDialog(
                onDontShowAgainClick = {
                    viewModel.dontShowAppRateInvitationAgain()
                    displayDialog.value = TheLabDialog.NONE
                },
                onEnjoyingTheAppClick = {
                    viewModel.dontShowAppRateInvitationAgain()
                    context.browseToPlayStore()
                    displayDialog.value = TheLabDialog.NONE
                },
                onNotNowClick = {
                    displayDialog.value = TheLabDialog.NONE
                }
            )
            // The ?. call means navigation is skipped when findKnownActivity finds no
            // NavigationActivity, but the dialog still closes. The auth error branch below follows
            // the same pattern toward the settings destination.
            TheLabDialog.PROJECT_AWARENESS_DIALOG ->  ProjectAwarenessDialog(
                onYesClick = {
                    context.findKnownActivity<NavigationActivity>()?.navigateTo(R.id.projects)
                    displayDialog.value = TheLabDialog.NONE
                },
                onNoClick = {
                    displayDialog.value = TheLabDialog.NONE
                }
            )
            TheLabDialog.AUTH_ERROR_DIALOG ->  AuthErrorDialog(
                onPositive = {
                    context.findKnownActivity<NavigationActivity>()?.navigateTo(R.id.settings)
                    displayDialog.value = TheLabDialog.NONE
                },
                onDismiss = {
                    displayDialog.value = TheLabDialog.NONE
                })
            else -> {}
        }
        Scaffold(
            modifier = modifier,
            scaffoldState = scaffoldState
        ) {
            Crossfade(targetState = viewModel.labStatusEvent) { event ->
                when (val state = event.value) {
                    is TheLabUiState.IdleState -> {
                        // This when over Project.Type has no else branch, so adding a project type
                        // needs a new branch here and another in the animation mapping of the
                        // active state.
                        val background = when (state.projectType) {
                            Project.Type.HEALTH -> R.drawable.the_lab_background_health_idle
                            Project.Type.CLIMATE_CHANGE -> R.drawable.the_lab_background_climate_idle
                        }
                        // The start button defaults to enabled (true) until enableButtonEvent has
                        // delivered a value, since observeAsState yields null before the first one
                        // arrives. Unlike the active branch, this remember has no key.
                        val enableStartSessionButton = remember {
                            viewModel.enableButtonEvent.map { it.content }
                        }.observeAsState().value ?: true
                        IdleScreen(
                            logoUrl = state.vodafoneLogo,
                            backgroundImage = painterResource(background),
                            currentProjectTitle = state.projectName,
                            showBatteryOptimisationPrompt = state.showBatteryOptimisation,
                            enableStartSessionButton = enableStartSessionButton,
                            onStartSession = {
                                Timber.d("Start session clicked")
                                viewModel.startSession()
                            },
                            onBatteryOptimisationClick = {
                                viewModel.goToBatterySettings()
                            },
                            onProjectClick = { viewModel.openProject() }
                        )
                    }

                    is TheLabUiState.ActiveState -> {
                        // Only the health project has a background image while active
                        val backgroundRes = if (state.projectType == Project.Type.HEALTH) {
                            R.drawable.the_lab_background_active
                        } else {
                            null
                        }
                        val animationRaw = when (state.projectType) {
                            Project.Type.HEALTH -> R.raw.dreamlab_lab_health_animation
                            Project.Type.CLIMATE_CHANGE -> R.raw.dreamlab_lab_climate_animation
                        }
                        // The mapped LiveData is rebuilt only when viewModel changes. A null value
                        // before the first event is treated as enabled where it is passed on.
                        val enableEndSessionButton by remember(viewModel) {
                            viewModel.enableButtonEvent.map { it.content }
                        }.observeAsState()
                        // painterResource is only called when a resource id exists, so the climate
                        // project's active screen receives a null background and shows only its
                        // animation.
                        val background = backgroundRes?.let { painterResource(it) }
                        ActiveScreen(
                            backgroundImage = background,
                            backgroundAnimation = animationRaw,
                            carouselPages = state.carouselPages,
                            enableEndSessionButton = enableEndSessionButton ?: true,
                            onShareClick = { viewModel.shareDreamLab() },
                            onEndSession = { viewModel.stopSession() }
                        )
                    }
                    is TheLabUiState.NetworkLostState -> {
                        // The network-lost and temperature bulletins pass no button label or
                        // action. Only the data-limit bulletin below offers a button, which starts
                        // DataUsageActivity through Anko's startActivity on the composition's
                        // context.
                        BulletinScreen(
                            title = stringResource(id = R.string.notification_connect_me_title),
                            message = stringResource(id = R.string.notification_connect_me_message),
                            image = painterResource(id = R.drawable.notification_in_app_no_internet),
                        )
                    }
                    is TheLabUiState.TempExceededState -> {
                        BulletinScreen(
                            title = stringResource(id = R.string.notification_take_a_break_title),
                            message = stringResource(id = R.string.notification_warning_temp_message),
                            image = painterResource(id = R.drawable.notification_in_app_taking_a_break),
                        )
                    }
                    is TheLabUiState.DataLimitExceededState -> {
                        BulletinScreen(
                            title = stringResource(id = R.string.notification_data_limit_title),
                            message = stringResource(id = R.string.notification_data_limit_message),
                            image = painterResource(id = R.drawable.notification_in_app_give_more_data),
                            buttonLabel = stringResource(id = R.string.shared_increase_data),
                            onActionClicked = { context.startActivity<DataUsageActivity>() }
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
