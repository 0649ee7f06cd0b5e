/*
 * Decides which workflow notifications appear. The two public methods are independent of each
 * other. handleNotificationService starts or stops NotificationService from two inputs: the
 * charging state and whether the workflow runs. notifyEndOfSession reads the shared session object
 * and builds its text with the contributions formatters and the region statistics use case. It
 * posts through Context.notification and counts each notice in a StorageUtil preference, which
 * caps how many are ever shown.
 */
package au.com.ixvoza.dreamlabapp.workflow

import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.data.model.Project
import au.com.ixvoza.dreamlabapp.domain.entity.Contributions
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectSharingEligibilityUseCase
import au.com.ixvoza.dreamlabapp.domain.usecase.GetRegionStatisticsUseCase
import au.com.ixvoza.dreamlabapp.presentation.contributions.calculationsToNotificationString
import au.com.ixvoza.dreamlabapp.presentation.contributions.formatTime
import au.com.ixvoza.dreamlabapp.util.PowerManager
import au.com.ixvoza.dreamlabapp.util.StorageUtil
import au.com.ixvoza.dreamlabapp.util.getLocale
import au.com.ixvoza.dreamlabapp.workflow.calculation.NotificationService
import au.com.ixvoza.dreamlabapp.workflow.calculation.session
import au.com.ixvoza.dreamlabapp.workflow.receiver.SHARE
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

/**
 * Shows why the device is not powering while it charges, and a summary when a session ends.
 */
class NotificationManager @Inject constructor(
    private val context: Context,
    private val powerManager: PowerManager,
    private val config: Config,
    private val sharingEligibilityUseCase: GetProjectSharingEligibilityUseCase,
    private val getRegionStatisticsUseCase: GetRegionStatisticsUseCase
) {

    /**
     * The "not powering" notification (NotificationService) stands only while the phone charges
     * and the workflow is not running; the running workflow shows its own notification.
     */
    fun handleNotificationService(project: Project?, reason: NotPoweringReason, isWorkFlowRunning: Boolean) {
        val intent = Intent(context, NotificationService::class.java)
        // Either condition is enough to stop the service, and stopping a service that is not
        // running does nothing.
        if (isWorkFlowRunning || !powerManager.isCharging()) {
            context.stopService(intent)
            return
        }
        // A null project stores a null name extra.
        intent.putExtra(NotificationService.EXTRA_PROJECT_NAME, project?.name)
        // The reason goes in as a Serializable extra.
        intent.putExtra(NotificationService.EXTRA_REASON, reason)
        try {
            ContextCompat.startForegroundService(context, intent)
        } catch (e: IllegalStateException) {
            // Android 12+ refuses foreground starts while the app is in the background
            Timber.d(e, "Could not start notification service")
        }
    }

    /**
     * Posts what the session contributed, unless the user stopped it, it was shorter than
     * Config.minSessionLengthToNotify minutes, or Config.maxEndSessionNotificationCount notices
     * were already shown. A share button is added when sharing would speed the project up.
     */
    fun notifyEndOfSession(project: Project, trigger: WorkflowTrigger) {
        if (trigger == WorkflowTrigger.USER_STOP) return
        // If minSessionLengthToNotify were 5, the limit would be 300,000 ms, so a 4-minute segment
        // (240,000 ms) would return here.
        if (session.segmentDurationMillis < config.minSessionLengthToNotify * DateUtils.MINUTE_IN_MILLIS) return
        // The count defaults to 0 before any notice has been stored.
        val count = StorageUtil.getIntPref(PREF_END_SESSION_NOTIFICATION_COUNT, 0)
        // With a maximum of 3, counts 0, 1 and 2 post, and from 3 on nothing is shown.
        if (count >= config.maxEndSessionNotificationCount) return

        val resources = context.resources
        val locale = getLocale(context)
        // Only the current segment counts: its duration and the calculations it completed become
        // the summary figures.
        val contributions = Contributions(session.segmentDurationMillis, session.completedCalculations.toLong())
        var message = context.getString(
            R.string.notification_end_of_session_message,
            contributions.formatTime(resources, locale).toString(),
            contributions.calculationsToNotificationString(resources, locale)
        )
        // The region sentence is appended only when the statistics report themselves valid.
        val regionInfo = getRegionStatisticsUseCase.execute(project.regionComparisonRate)
        if (regionInfo.isValid) {
            message += " " + context.getString(
                R.string.notification_end_of_session_region, regionInfo.country, regionInfo.comparisonRate
            )
        }
        // Whether to offer sharing comes from comparing the project's two estimates of days left.
        val canShare = sharingEligibilityUseCase.execute(project.estimatedDaysLeft, project.estimatedDaysLeftIfUsersShared)
        val notification = context.notification(
            context.getString(R.string.notification_end_of_session_title, project.name),
            message,
            action = if (canShare) SHARE else null
        )
        NotificationManagerCompat.from(context).notify(END_OF_SESSION_NOTIFICATION_ID, notification)
        try {
            // The count rises only after notify. If storing fails, the notice was shown but not
            // counted, so one more may appear later.
            StorageUtil.setPref(PREF_END_SESSION_NOTIFICATION_COUNT, count + 1)
        } catch (e: IOException) {
            Timber.e(e, "Unable to store the end of session notification count")
        }
    }

    companion object {
        /**
         * A fixed id makes each end-of-session notice replace the previous one rather than stack.
         */
        private const val END_OF_SESSION_NOTIFICATION_ID = 41130
        private const val PREF_END_SESSION_NOTIFICATION_COUNT = "endSessionNotificationCount"
    }
}
