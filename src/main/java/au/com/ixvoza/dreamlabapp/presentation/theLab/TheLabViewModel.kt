/*
 * Turns lab status and the selected project into Compose screen state, one-shot LiveData events
 * and a StateFlow that picks which dialog to show. onLabStateChanged fetches the status and the
 * project, rebuilds the carousel pages and publishes a TheLabUiState. showDialogs then chooses a
 * dialog, and its app-rate check reads that published state, so its result depends on whether a
 * status update has already run. Start and stop actions disable the button before triggering the
 * workflow, and that flag is read back when the next state is built.
 */
package au.com.ixvoza.dreamlabapp.presentation.theLab

import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import au.com.ixvoza.dreamlabapp.domain.entity.LabStatus
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.domain.usecase.GetLabStatusUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectSharingEligibilityUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.GetRegionStatisticsUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowProjectAwarenessDialogUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.ShowUserLoginDialogUseCase
import au.com.ixvoza.dreamlabapp.util.PowerManager
import au.com.ixvoza.dreamlabapp.util.Preferences
import au.com.ixvoza.dreamlabapp.util.getVodafoneLogo
import au.com.ixvoza.dreamlabapp.util.ui.AppRate
import au.com.ixvoza.dreamlabapp.util.ui.Event
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger
import au.com.ixvoza.dreamlabapp.workflow.calculation.Session
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.ceil

/**
 * All collaborators are injected through the constructor, and every asynchronous step runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
class TheLabViewModel @Inject constructor(
    private val getLabStatusUseCase: GetLabStatusUseCase,
    private val projectRepository: ProjectRepository,
    private val workflowManager: WorkflowManager,
    private val powerManager: PowerManager,
    private val preferences: Preferences,
    private val resources: Resources,
    private val locale: Locale,
    private val sharingEligibilityUseCase: GetProjectSharingEligibilityUseCase,
    private val getRegionStatisticsUseCase: GetRegionStatisticsUseCase,
    private val showUserLoginDialogUseCase: ShowUserLoginDialogUseCase,
    private val showProjectAwarenessDialogUseCase: ShowProjectAwarenessDialogUseCase
) : ViewModel() {

    /**
     * Starts idle with an empty project name until onLabStateChanged publishes the first real
     * state.
     */
    private val _labStatusEvent: MutableState<TheLabUiState> =
        mutableStateOf(TheLabUiState.IdleState(projectName = ""))
    val labStatusEvent: State<TheLabUiState>
        get() = _labStatusEvent

    private val _infoEvent = MutableLiveData<Event<InfoUiEvent>>()
    val infoEvent: LiveData<Event<InfoUiEvent>>
        get() = _infoEvent

    /**
     * Holds the last requested enabled flag for the start/stop button. onLabStateChanged reads its
     * content when building states and falls back to true when nothing has been set yet.
     */
    private val _enableButtonEvent = MutableLiveData<Event<Boolean>>()
    val enableButtonEvent: LiveData<Event<Boolean>>
        get() = _enableButtonEvent

    private val _openItemEvent = MutableLiveData<Event<String>>()
    val openItemEvent: LiveData<Event<String>>
        get() = _openItemEvent

    private val _shareDreamLabEvent = MutableLiveData<Unit>()
    val shareDreamLabEvent: LiveData<Unit>
        get() = _shareDreamLabEvent

    private val _openBatterySettingsEvent = MutableLiveData<Unit>()
    val openBatterySettingsEvent: LiveData<Unit>
        get() = _openBatterySettingsEvent

    /**
     * Set only when a project loads successfully, so after a failed load it keeps the previous
     * project.
     */
    private val selectedProject = MutableLiveData<Project>()
    val projectName = selectedProject.map { it.name }
    /**
     * Builds the count text from the session total, passing the number as text plus its plural
     * word. For example, 1 takes the singular form and 5 takes the plural form.
     */
    val calculations = Session.calculationsForProjectSession.map {
        resources.getString(
            R.string.calculation_count, it.toString(),
            resources.getQuantityString(R.plurals.calculations, it)
        )
    }
    val sessionStartTime = Session.projectSessionStartTimeMillis

    /**
     * Rebuilt in place by generateCarouselPages. The same list object is handed to ActiveState, so
     * a later rebuild also changes the pages that state holds.
     */
    val carouselItems = arrayListOf<CarouselPage>()

    /**
     * Chooses exactly one dialog by priority: login error first, then project awareness, then app
     * rating, otherwise none.
     */
    fun showDialogs(context: Context) {
        viewModelScope.launch {
            val showLoginDialog = showUserLoginDialogUseCase.execute()
            when {
                showLoginDialog -> _dialogDisplayState.value = TheLabDialog.AUTH_ERROR_DIALOG
                showProjectAwarenessDialogUseCase() -> _dialogDisplayState.value = TheLabDialog.PROJECT_AWARENESS_DIALOG
                // The app-rate check is evaluated only when neither earlier dialog applies.
                shouldShowAppRateInvitation(context) -> _dialogDisplayState.value = TheLabDialog.APP_RATING_DIALOG
                else -> _dialogDisplayState.value = TheLabDialog.NONE
            }
            Timber.e("show dialogs called and value is ${dialogDisplayState.value}")
            // Runs after the dialog choice, whichever dialog was picked.
            showSuccessBanner()
        }
    }

    fun onLabStateChanged() {
        viewModelScope.launch {
            // The status and the project are both fetched, one after the other, before any state
            // is published.
            val labStatusValue = getLabStatusUseCase.execute()
            val projectResult = projectRepository.loadSelectedProject()
            // Pages are rebuilt before selectedProject is set. On a failed load neither happens,
            // so the old pages remain.
            projectResult.getOrNull()?.let {
                generateCarouselPages(it)
                selectedProject.value = it
            }

            // If the project failed to load, the type falls back to HEALTH and the idle name to an
            // empty string. The button flag falls back to true.
            _labStatusEvent.value = when (labStatusValue) {
                LabStatus.DREAMLAB_ACTIVE -> TheLabUiState.ActiveState(
                    projectResult.getOrNull()?.type ?: Project.Type.HEALTH,
                    carouselItems, enableButtonEvent.value?.content ?: true
                )
                LabStatus.DATA_LIMIT_EXCEEDED -> TheLabUiState.DataLimitExceededState
                LabStatus.NETWORK_LOST -> TheLabUiState.NetworkLostState
                LabStatus.TEMPERATURE_EXCEEDED -> TheLabUiState.TempExceededState
                LabStatus.DREAMLAB_INACTIVE -> TheLabUiState.IdleState(
                    vodafoneLogo, projectResult.getOrNull()?.name ?: "",
                    projectResult.getOrNull()?.type ?: Project.Type.HEALTH,
                    showBatterySettings(),
                    enableButtonEvent.value?.content ?: true
                )
            }
        }
    }

    private fun showBatterySettings(): Boolean {
        // True only on Android 12 (API 31) or newer, and only while the app is not exempt from
        // power limits.
        return !powerManager.isIgnoringPowerLimits && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    /**
     * Read from preferences on each access, so each idle state gets the current stored value.
     */
    private val vodafoneLogo: String
        get() = preferences.getVodafoneLogo()

    fun goToBatterySettings() {
        _openBatterySettingsEvent.value = Unit
    }

    fun enableStopButton(enabled: Boolean) {
        _enableButtonEvent.value = Event(enabled)
    }

    /**
     * Returns the launched Job so callers can wait on it. When the device is not charging, nothing
     * is triggered and a charge-now message goes to infoEvent instead.
     */
    fun startSession(): Job {
        return viewModelScope.launch {
            if (powerManager.isCharging) {
                // The button is disabled before the trigger so it cannot be pressed again while
                // the workflow starts.
                _enableButtonEvent.value = Event(false)
                workflowManager.trigger(WorkflowTrigger.USER_START)
            } else
                _infoEvent.value =
                    Event(InfoUiEvent(resources.getString(R.string.dashboard_charge_now)))
        }
    }

    /**
     * Disables the button and triggers USER_STOP without checking the charging state.
     */
    fun stopSession(): Job {
        return viewModelScope.launch {
            _enableButtonEvent.value = Event(false)
            workflowManager.trigger(WorkflowTrigger.USER_STOP)
        }
    }

    fun openProject() {
        // Sends an empty key when no project has been loaded.
        _openItemEvent.value = Event((selectedProject.value?.key ?: ""))
    }

    fun shareDreamLab() {
        _shareDreamLabEvent.value = Unit
    }

    private fun showSuccessBanner() {
        // Shown once: the flag is cleared before the event is sent, so later calls do nothing
        // until the flag is set again.
        if (preferences.showSplashScreenSuccess) {
            preferences.showSplashScreenSuccess = false
            _infoEvent.value = Event(
                InfoUiEvent(
                    resources.getString(R.string.social_login_succesful),
                    SnackbarStyle.SUCCESS
                )
            )
        }
    }

    private fun shouldShowAppRateInvitation(
        context: Context
    ): Boolean {
        // Reads the state last published by onLabStateChanged. Other states, such as network lost
        // or temperature exceeded, suppress the prompt, and short-circuit evaluation skips the
        // AppRate call in that case.
        val currentState = labStatusEvent.value
        return (currentState is TheLabUiState.ActiveState || currentState is TheLabUiState.IdleState) &&
                AppRate.showRateDialog(context)
    }

    fun dontShowAppRateInvitationAgain() {
        AppRate.setPrefAppRateDontShowAgain()
    }

    /**
     * Always starts with the stats page, then adds the optional info pages in a fixed order:
     * completion ETA, sharing, region, supercomputer.
     */
    private fun generateCarouselPages(project: Project) {
        carouselItems.clear()
        carouselItems.add(
            CarouselPage.StatsPage(
                project.name,
                sessionStartTime,
                calculations
            )
        )
        // Rounded up, so 2.3 days shows as 3 and 0.2 shows as 1. An estimate of 0 or less, or one
        // above the maximum, adds no ETA page.
        val daysLeft = ceil(project.estimatedDaysLeft).toInt()
        if (daysLeft in 1..GetProjectSharingEligibilityUseCase.ETA_PROJECT_COMPLETION_DAYS_MAX) {
            carouselItems.add(
                CarouselPage.CarouselInfoPage(
                    R.drawable.img_carousel_project_eta,
                    R.string.stats_eta_project_completion_title,
                    R.string.stats_eta_project_completion_message,
                    listOf("${daysLeft} ${resources.getQuantityString(R.plurals.days, daysLeft)}"),
                    false
                )
            )
        }

        // Rounded up like daysLeft. It is only shown when the eligibility use case accepts both
        // estimates, and the page then lists the shared figure before the unshared one.
        val daysLeftIfShared = ceil(project.estimatedDaysLeftIfUsersShared).toInt()
        // The eligibility check receives the raw estimates, not the rounded day counts.
        if (sharingEligibilityUseCase.execute(
                project.estimatedDaysLeft,
                project.estimatedDaysLeftIfUsersShared
            )
        ) {
            carouselItems.add(
                CarouselPage.CarouselInfoPage(
                    R.drawable.img_carousel_share,
                    R.string.stats_invite_friends_title,
                    R.string.stats_invite_friends_message,
                    listOf(
                        "${daysLeftIfShared} ${resources.getQuantityString(R.plurals.days, daysLeftIfShared)}",
                        "${daysLeft} ${resources.getQuantityString(R.plurals.days, daysLeft)}"
                    ),
                    true
                )
            )
        }
        val regionInfo = getRegionStatisticsUseCase.execute(project.regionComparisonRate)
        if (regionInfo.isValid) {
            // A plus sign is appended when the rounded-up raw rate exceeds REGION_COMPARISON_MAX.
            // For example, with a maximum of 10, a rate of 10.2 rounds up to 11, so the use case's
            // comparisonRate is shown followed by "+".
            val displayComparison =
                if (ceil(project.regionComparisonRate).toInt() > GetRegionStatisticsUseCase.REGION_COMPARISON_MAX)
                    "${regionInfo.comparisonRate}+"
                else "${regionInfo.comparisonRate}"
            carouselItems.add(
                CarouselPage.CarouselInfoPage(
                    R.drawable.img_carousel_regional,
                    R.string.stats_region_power_title,
                    R.string.stats_region_power_message,
                    listOf(
                        regionInfo.country,
                        displayComparison
                    ),
                    true
                )
            )
        }
        // The threshold is inclusive, so a rate of exactly 1.4 still gets a page.
        if (project.supercomputerComparisonRate >= SUPER_COMPUTER_COMPARISON_MIN) {
            // Formats to one decimal in the injected locale. For example, 2.0 becomes "2.0", or
            // "2,0" in a locale that uses a decimal comma.
            val displayComparison =
                String.format(locale, "%.1f", project.supercomputerComparisonRate)
            carouselItems.add(CarouselPage.CarouselInfoPage(
                R.drawable.img_carousel_supercomputer,
                R.string.stats_supercomputer_title,
                R.string.stats_supercomputer_message,
                listOf(displayComparison),
                true
            ))
        }
    }

    companion object {
        /**
         * Inclusive lower bound on the supercomputer comparison rate for the supercomputer page to
         * appear.
         */
        const val SUPER_COMPUTER_COMPARISON_MIN = 1.4f
    }

    /**
     * Set only by showDialogs and starts as NONE, so no dialog shows before the first call. As a
     * StateFlow, it does not re-emit when the same dialog is assigned twice in a row.
     */
    private val _dialogDisplayState = MutableStateFlow(TheLabDialog.NONE)
    val dialogDisplayState: StateFlow<TheLabDialog> get() = _dialogDisplayState
}
