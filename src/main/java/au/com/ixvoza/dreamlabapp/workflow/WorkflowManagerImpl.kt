package au.com.ixvoza.dreamlabapp.workflow

import android.app.ForegroundServiceStartNotAllowedException
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.data.model.Project
import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabapp.domain.usecase.SelectProjectUseCase
import au.com.ixvoza.dreamlabapp.util.AnalyticsHelper
import au.com.ixvoza.dreamlabapp.util.CrashReportManager
import au.com.ixvoza.dreamlabapp.util.Preferences
import au.com.ixvoza.dreamlabapp.util.PushNotificationManager
import au.com.ixvoza.dreamlabapp.util.clearUserPowering
import au.com.ixvoza.dreamlabapp.util.isRunning
import au.com.ixvoza.dreamlabapp.util.isUserPowering
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger.APP_LOGIC
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger.BATTERY_CHANGE
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger.FORCE_STOP
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger.NETWORK_CONNECT
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger.NETWORK_DISCONNECT
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger.POWER_CONNECT
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger.POWER_DISCONNECT
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger.RESTART
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger.USER_START
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger.USER_STOP
import au.com.ixvoza.dreamlabapp.workflow.calculation.FilesManager
import au.com.ixvoza.dreamlabapp.workflow.calculation.WorkflowService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

const val ACTION_WORKFLOW_CHANGE = "action.workflow.change"

@Singleton
class WorkflowManagerImpl @Inject constructor(
    private val context: Context,
    private val powerEligibilityValidator: PowerEligibilityValidator,
    private val preferences: Preferences,
    private val notificationManager: NotificationManager,
    private val config: Config,
    private val analyticsHelper: AnalyticsHelper,
    private val pushNotificationManager: PushNotificationManager,
    private val crashReportManager: CrashReportManager,
    private val selectProjectUseCase: SelectProjectUseCase
) : WorkflowManager, CoroutineScope by MainScope() {
    private var currentJob: Job? = null
    private var isWorkflowWaiting = false

    override fun isWorkflowRunning(): Boolean = WorkflowService::class.java.isRunning(context)

    override fun trigger(trigger: WorkflowTrigger) {
        Timber.d("Workflow triggered: $trigger")
        // Every trigger is ignored until the walkthrough is done, including the user-powering
        // update below.
        if (!preferences.isWalkthroughCompleted) return

        setUserPoweringPreference(trigger)
        // Runs on MainScope, so these checks and the update of currentJob happen on the main
        // thread and do not interleave with a handler job.
        launch {
            // When the device cannot power and a job is still pending, the new trigger is dropped
            // so that job keeps its grace period; RESTART and USER_STOP always go through.
            if (!powerEligibilityValidator.isEligibleToPower()
                && currentJob != null
                && (currentJob?.isActive ?: true)
                && trigger != RESTART // RESTART trigger has precedence over all others
                && trigger != USER_STOP // USER_STOP has precedence over all others
            ) {
                /**
                 * Edge case:
                 *
                 * If device is NOT eligible to power and you spam POWER_CONNECT and POWER_DISCONNECT,
                 * this will force the existing WorkflowService to power overtime instead of stopping after the grace period.
                 * Let's the currently waiting job complete it's grace period before handling the trigger.
                 *
                 * The statement "(currentJob?.isActive ?: true)" covers the case that
                 * between passing this if statement and launching the next job (currentJob = launchTriggerHandler(trigger)),
                 * the previous job is completed; then the job is left to run and complete it's grace-period after all.
                 * No side-effects.
                 *
                 * If device is eligible to power then allow the current job to be cancelled and control to
                 * be swapped over to the newest job `currentJob = launchTriggerHandler(trigger)`
                 */
                Timber.d("Allow currently waiting job to complete & handle: $currentJob")
                return@launch
            }

            if (isWorkflowWaiting) {
                // Cancel current trigger wait if we switch trigger to resume activation.
                // Else `Workflow service` can be activated even during trigger POWER_DISCONNECT.
                // This will cancel laid pending coroutines for
                // POWER_DISCONNECT trigger which will be triggered after the default
                // wait time `powerDisconnectGracePeriod`.
                currentJob?.cancel()
            }

            // A job that was not waiting is not cancelled here and runs on alongside the new one.
            currentJob = launchTriggerHandlerJob(trigger)
        }
    }

    /**
     * This function consumes the trigger and ensures that the workflow is started/stopped based
     * on the eligibility status. The eligibility status is only checked after waiting for the
     * `gracePeriod`, which is controlled by using `WorkflowWaiter`.
     */
    private fun launchTriggerHandlerJob(trigger: WorkflowTrigger): Job = launch {
        // Set before the wait so a trigger arriving during the grace period cancels this job; it
        // is cleared only once the wait returns, so a job cancelled mid-wait leaves the flag as it
        // was.
        isWorkflowWaiting = true
        val workflowWaiter = WorkflowWaiter(powerEligibilityValidator)
        val gracePeriod = getTriggerGracePeriod(trigger)
        val isCurrentlyRunning = isWorkflowRunning()
        workflowWaiter.wait(trigger, gracePeriod, isCurrentlyRunning)
        isWorkflowWaiting = false
        // A cancelled job must not start or stop the service, since a newer job has taken over the
        // trigger.
        if (!isActive) {
            Timber.d("Job cancelled returning $coroutineContext")
            return@launch
        }
        val isEligibleToPower = powerEligibilityValidator.isEligibleToPower()
        // Null when no project is selected or it fails to load; start then does nothing and stop
        // skips the notification.
        val project = Research.getSelectedProjectKey()?.let { Project.load(context, it) }
        val notPoweringReason = powerEligibilityValidator.getNotPoweringReason()
        Timber.d(
            "Trigger: $trigger - Project: ${project?.name} - Reason: $notPoweringReason - Eligible: $isEligibleToPower"
        )
        when (trigger) {
            BATTERY_CHANGE,
            NETWORK_DISCONNECT,
            NETWORK_CONNECT,
            POWER_DISCONNECT,
            POWER_CONNECT,
            APP_LOGIC,
            USER_START -> {
                if (isEligibleToPower) {
                    startWorkflowService(project)
                } else {
                    stopWorkflowWithNotification(project, trigger)
                }
            }
            USER_STOP -> {
                stopWorkflowWithNotification(project, trigger)
            }
            FORCE_STOP -> {
                stopWorkflowService()
            }
            RESTART -> {
                reStartWorkflowService(isEligibleToPower, project)
            }
        }
        // Receives the running state read after the start or stop above, not the state from before
        // the wait.
        notificationManager.handleNotificationService(
            project = project,
            reason = notPoweringReason,
            isWorkFlowRunning = isWorkflowRunning()
        )
        // Runs after the service action, so POWER_CONNECT and POWER_DISCONNECT clear the
        // user-powering state only once the session outcome is decided.
        updateUserPoweringPreference(trigger)
        sendWorkFlowBroadcast(notPoweringReason)
    }

    /**
     * Sends the end-of-session notice only when a session was running and a project is known.
     */
    private fun stopWorkflowWithNotification(project: Project?, trigger: WorkflowTrigger) {
        if (isWorkflowRunning()) {
            project?.let { notificationManager.notifyEndOfSession(it, trigger) }
            stopWorkflowService()
        }
    }

    private suspend fun startWorkflowService(project: Project?) {
        if (isWorkflowRunning()) return

        // With no selected project, nothing is started and the crash count is not raised.
        if (project == null) { // TODO crash reporting
            return
        }

        // Runs before the start, so the count and any project switch reflect this attempt even
        // when the start is refused.
        // After a switch this is the newly selected project; if that one fails to load, nothing starts.
        val startProject = switchProjectOnAlgorithmCrash(project) ?: return

        val workflowIntent = Intent(context, WorkflowService::class.java).apply {
            putExtra("extra.project", startProject)
        }
        try {
            // A refused foreground start is caught and only logged, so analytics and push
            // attributes below are still recorded.
            ContextCompat.startForegroundService(context, workflowIntent)
        } catch (e: Exception) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException) {
                // App not in a valid state to start foreground service
                Timber.d("Could not start service")
            }
        }

        analyticsHelper.logEvent(
            event = "session_started",
            attributes = mapOf("project_key" to startProject.key)
        )
        pushNotificationManager.setAttribute("selected_project", startProject.key)

        pushNotificationManager.addTag("contributed_projects", startProject.key)
    }

    private fun stopWorkflowService() {
        if (isWorkflowRunning()) {
            val workflowIntent = Intent(context, WorkflowService::class.java)
            context.stopService(workflowIntent)

            // We stopped the service successfully so we should decrement the potential crash count
            preferences.potentialCrashCount = preferences.potentialCrashCount - 1
        }
    }

    private suspend fun reStartWorkflowService(isEligibleToPower: Boolean, project: Project?) {
        // Restarts only a running service on an eligible device with a project; every other case
        // just stops it.
        if (isEligibleToPower &&
            isWorkflowRunning() &&
            project != null
        ) {
            stopWorkflowService()
            // Session files are cleared between stop and start so the new session does not reuse
            // the old files.
            clearSessionFiles()
            startWorkflowService(project)
        } else {
            stopWorkflowService()
        }
    }

    private fun sendWorkFlowBroadcast(reason: NotPoweringReason) {
        val workFlowChange = Intent(ACTION_WORKFLOW_CHANGE)
        workFlowChange.putExtra("reason", reason)
        // Limited to this app's package, so only its own receivers get the reason.
        workFlowChange.setPackage(context.packageName)
        context.sendBroadcast(workFlowChange)
    }

    private fun clearSessionFiles() {
        FilesManager.getStore(context).clearSessionFiles()
    }

    /**
     * Runs at once, before the grace period, so the flag reflects the user's press even if the job
     * is later cancelled.
     */
    private fun setUserPoweringPreference(trigger: WorkflowTrigger) {
        when (trigger) {
            USER_START -> {
                // This value is set as soon as the user presses the start button
                // and is used to calculate whether the session ended naturally
                with(preferences) { isUserPowering = true }
            }
            FORCE_STOP,
            USER_STOP -> {
                // This value is reset as soon as the user triggers a stop session action
                with(preferences) { isUserPowering = false }
            }
            else -> {
                /* do nothing */
            }
        }
    }

    private fun updateUserPoweringPreference(trigger: WorkflowTrigger) {
        when (trigger) {
            FORCE_STOP,
            USER_STOP -> {
                // This value is reset as soon as the user triggers a stop session action
                with(preferences) { isUserPowering = false }
            }
            POWER_CONNECT,
            POWER_DISCONNECT -> {
                clearUserPowering(preferences)
            }
            else -> {
                /* do nothing */
            }
        }
    }

    /**
     * Returns the wait in the unit Config uses; only power and network disconnects have their own
     * periods.
     */
    private fun getTriggerGracePeriod(trigger: WorkflowTrigger): Long = when (trigger) {
        POWER_DISCONNECT -> {
            config.powerDisconnectGracePeriod
        }
        NETWORK_DISCONNECT -> {
            config.internetDisconnectGracePeriod
        }
        else -> {
            config.defaultGracePeriod
        }
    }

    private fun reportPotentialCrash(project: Project) {
        // This prevents the potential crash count from being reset back
        // to 0 if a crash occurs twice in a row. ie: service started, reset count = 0, count = 1
        // then crash occurs again : service NOT started, count = 1
        if (preferences.potentialCrashCount > 0) {
            val filesStore = FilesManager.getStore(context)
            crashReportManager.reportPotentialCrash(
                project.key,
                project.algorithm,
                filesStore.currentPackageName,
                filesStore.getCurrentPackageFile(false)?.length() ?: 0L,
                filesStore.currentDatasetName,
                filesStore.getCurrentDatasetFile(false)?.length() ?: 0L
            )
            clearSessionFiles()
            Timber.d("Potential app crash reported")
        }
    }

    private suspend fun switchProjectOnAlgorithmCrash(project: Project): Project? {
        var startProject: Project? = project
        // After repeated potential crashes the project is excluded and another one is selected
        if (preferences.potentialCrashCount >= 5) {
            preferences.excludedProjectKey = project.key
            selectProjectUseCase.execute()
            preferences.potentialCrashCount = 0
            startProject = Research.getSelectedProjectKey()?.let { Project.load(context, it) }
        }

        // Raised on every start and lowered in stopWorkflowService, so a service that dies without
        // a stop leaves the count above zero.
        preferences.potentialCrashCount = preferences.potentialCrashCount + 1
        Timber.d("Potential crash count: ${preferences.potentialCrashCount}")
        return startProject
    }
}
