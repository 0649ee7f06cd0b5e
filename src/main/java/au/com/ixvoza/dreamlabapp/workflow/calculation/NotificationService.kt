/*
 * Keeps a foreground service alive whose one notification shows why the device isn't powering, or
 * how much it has computed. onCreate promotes the service straight away with a USER_STOPPED
 * notification. Each start intent then supplies a project name and a NotPoweringReason, and the
 * notification is posted again under the same id, replacing the old content.
 * sendNotProcessingStatus turns each reason into a title and message, and onDestroy removes the
 * notification.
 */
package au.com.ixvoza.dreamlabapp.workflow.calculation

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.domain.entity.Contributions
import au.com.ixvoza.dreamlabapp.presentation.contributions.calculationsToString
import au.com.ixvoza.dreamlabapp.presentation.contributions.formatTime
import au.com.ixvoza.dreamlabapp.util.getLocale
import au.com.ixvoza.dreamlabapp.workflow.NotPoweringReason
import au.com.ixvoza.dreamlabapp.workflow.notification
import timber.log.Timber

class NotificationService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // onCreate has no intent, so it uses an empty project name and USER_STOPPED to meet the
        // system's need for startForeground soon after a foreground start.
        val notification = sendNotProcessingStatus(this, "", NotPoweringReason.USER_STOPPED)
        ServiceCompat.startForeground(
            this,
            41129,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            } else {
                0
            },
        )
        Timber.d("Creating Notification Service")
    }

    /**
     * getSerializableExtra(String) is deprecated from API 33, which is why the warning is
     * suppressed here.
     */
    @Suppress("DEPRECATION")
    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int,
    ): Int {
        val projectName = intent.getStringExtra("extra.project.name")
        // Callers must put a NotPoweringReason under EXTRA_REASON; otherwise the cast throws.
        val reason = intent.getSerializableExtra(EXTRA_REASON) as NotPoweringReason
        val notification = sendNotProcessingStatus(this, projectName, reason)

        Timber.d("Starting Notification Service $reason")

        ServiceCompat.startForeground(
            this,
            41129,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            } else {
                0
            },
        )

        // If the process is killed, the service is restarted with this last intent delivered
        // again, so the reason extra is present again.
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        // STOP_FOREGROUND_REMOVE leaves foreground state and also removes the notification.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }

    private fun sendNotProcessingStatus(
        context: Context,
        projectName: String?,
        reason: NotPoweringReason,
    ) = when (reason) {
        NotPoweringReason.NO_NETWORK -> {
            val title =
                context.getString(
                    R.string.notification_connect_me_title,
                )
            val message = context.getString(R.string.notification_connect_to_network_message)
            notification(
                title = title,
                message = message,
            )
        }
        NotPoweringReason.TEMP_EXCEEDED -> {
            val title = context.getString(R.string.notification_take_a_break_title)
            val message = context.getString(R.string.notification_warning_temp_message)
            notification(
                title = title,
                message = message,
            )
        }
        NotPoweringReason.NO_DATA -> {
            val title = context.getString(R.string.notification_data_limit_title)
            val message = context.getString(R.string.notification_quota_exceeded)

            notification(
                title = title,
                message = message,
            )
        }
        // Both reasons show progress with a play action. From onCreate the project name is empty,
        // so the title is the powering label followed by a single space.
        NotPoweringReason.LOW_BATTERY, NotPoweringReason.USER_STOPPED -> {
            val title = getString(R.string.shared_powering) + " " + projectName
            // The segment duration and the completed calculation count (widened to Long) come from
            // session and are formatted for the device locale.
            val contributions = session.run { Contributions(segmentDurationMillis, completedCalculations.toLong()) }
            val segmentsText = contributions.formatTime(context.resources, getLocale(context))
            val calcText = contributions.calculationsToString(context.resources, getLocale(context))
            val message = "$segmentsText ${getString(R.string.and)} $calcText"

            notification(
                title = title,
                message = message,
                action = "play",
            )
        }
        else -> {
            val title = context.resources.getString(R.string.app_name)
            val message = context.resources.getString(R.string.shared_launch)

            notification(
                title = title,
                message = message,
            )
        }
    }

    companion object {
        /**
         * These keys must match what callers put in the start intent.
         */
        const val EXTRA_REASON = "extra.reason"
        const val EXTRA_PROJECT_NAME = "extra.project.name"
    }
}
