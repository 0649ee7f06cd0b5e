/*
 * Builds the two email intents the app offers for contacting support. The feedback one carries
 * device, data-usage, selected project, package, dataset and per-project contribution details,
 * with the workflow event log attached as a file. The account-deletion one carries the signed-in
 * account's identity fields. Both suspend functions switch to the IO dispatcher because they read
 * stored details, load projects and query repositories. Any value that cannot be read is written
 * as "--", so every template placeholder gets filled.
 */
package au.com.ixvoza.dreamlabapp.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.format.Formatter
import androidx.core.content.FileProvider
import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.model.Project
import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabapp.domain.contract.ContributionsRepository
import au.com.ixvoza.dreamlabapp.domain.contract.UserRepository
import au.com.ixvoza.dreamlabapp.util.eventlog.WorkflowEventLog
import au.com.ixvoza.dreamlabapp.workflow.calculation.FilesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject

/**
 * Context is used for string resources, byte-size formatting, project and file lookups, the
 * FileProvider URI and package-manager queries.
 */
class FeedbackUtil @Inject constructor(
    private val config: Config,
    private val workflowEventLog: WorkflowEventLog,
    private val userRepository: UserRepository,
    private val contributionsRepository: ContributionsRepository,
    private val context: Context,
) {

    /**
     * Must be called from a coroutine. The returned intent is not started here; the caller decides
     * how to launch it.
     */
    suspend fun getProjectDetailsForFeedback(): Intent = withContext(Dispatchers.IO) {

        val packageNameNotFound = "--"

        // Reading the installation id can throw IOException; that case is logged at debug level
        // and shown as "--" rather than failing the whole email.
        val installationId = try {
            UserDetails.getAppUUID()
        } catch (e: IOException) {
            Timber.d(e)
            "--"
        }

        // Both an empty and a whitespace-only country code count as blank and become "--".
        val countryCode = config.countryCode.ifBlank { "--" }

        // Each byte count from DataUsageHelper is turned into a short size string with a unit,
        // using the context's locale.
        val wifiDataUsage =
            Formatter.formatShortFileSize(context, DataUsageHelper.getWifiDataUsageBytes())
                ?: "--"
        val wifiDataQuota =
            Formatter.formatShortFileSize(context, DataUsageHelper.getWifiUsageQuotaBytes())
                ?: "--"
        val mobileDataUsage =
            Formatter.formatShortFileSize(context, DataUsageHelper.getMobileDataUsageBytes())
                ?: "--"
        val mobileDataQuota =
            Formatter.formatShortFileSize(context, DataUsageHelper.getMobileUsageQuotaBytes())
                ?: "--"

        // If the selected key loads no project, the name falls back to "--".
        val currentProjectName = Project.load(context, Research.getSelectedProjectKey())?.name ?: "--"

        // getStore must return a store here, because the !! throws a NullPointerException
        // otherwise.
        val filesManager = FilesManager.getStore(context)
        val currentPackageName = filesManager!!.currentPackage(context) ?: packageNameNotFound
        val currentDatasetName = filesManager.currentDataset(context) ?: packageNameNotFound

        // Only a positive timestamp is printed, as its raw number; zero or a negative value
        // becomes "--".
        val lastSessionStartTime = Research.getLastSessionStartTime()
        val lastSessionStart: String = if (lastSessionStartTime > 0) {
            lastSessionStartTime.toString()
        } else {
            "--"
        }

        // Contribution lines are appended directly after a leading newline
        var projectContributionsText = "\n"
        // One formatted line is appended per available project. If the contributions fetch fails,
        // getOrNull yields null, and the nullable chain's toString writes the text "null" for that
        // count.
        for (project in Project.loadAvailable(context)) {
            projectContributionsText += context.getString(
                R.string.feedback_email_contributions,
                project.name,
                contributionsRepository.fetchContributionsForProject(project.key).getOrNull()
                    ?.currentInstance?.completedCalculations.toString()
            )
        }

        // trimMargin strips each line's indentation up to "|" and drops the blank first and last
        // lines. The composed timestamp is raw epoch milliseconds.
        val emailText = """
            |${context.getString(R.string.support_email_description)}
            |
            |${context.getString(R.string.feedback_email_timestamp_email_composed, System.currentTimeMillis())}
            |${context.getString(R.string.feedback_email_device_make_model, Build.MANUFACTURER, Build.MODEL)}
            |${context.getString(R.string.feedback_email_android_version, Build.VERSION.RELEASE)}
            |${context.getString(R.string.feedback_email_app_version, "3.8.2.4674")}
            |${context.getString(R.string.feedback_email_installation_id, installationId)}
            |${context.getString(R.string.feedback_email_country_code, countryCode)}
            |
            |${context.getString(R.string.feedback_email_wifi_data_usage, wifiDataUsage, wifiDataQuota)}
            |${context.getString(R.string.feedback_email_mobile_data_usage, mobileDataUsage, mobileDataQuota)}
            |
            |${context.getString(R.string.feedback_email_current_project, currentProjectName)}
            |${context.getString(R.string.feedback_email_current_package, currentPackageName)}
            |${context.getString(R.string.feedback_email_current_dataset, currentDatasetName)}
            |
            |${context. getString(R.string.feedback_email_last_session_start_time, lastSessionStart) }
            $projectContributionsText
            """
            .trimMargin()

        // ACTION_SENDTO with a bare "mailto:" URI limits handlers to email apps.
        // appendWorkflowLogs must run after the data is set, because it resolves handlers against
        // this intent's action and data.
        Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(Research.getFeedbackEmail()))
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_email_subject))
            putExtra(Intent.EXTRA_TEXT, emailText)
            appendWorkflowLogs(context)
        }
    }

    /**
     * Unlike feedback, no log file is attached. If getUser fails or a user field is null, that
     * field is written as "--".
     */
    suspend fun getAccountDeletionIntent(): Intent = withContext(Dispatchers.IO) {
        val installationId = try {
            UserDetails.getAppUUID()
        } catch (e: IOException) {
            Timber.d(e)
            "--"
        }

        val user = userRepository.getUser().getOrNull()
        val accountId = user?.id ?: "--"
        val accountProvider = user?.authProvider ?: "--"
        val accountName = user?.name ?: "--"

        // Keeps only the text from the last "/v" onward. For example, "x/api/v3" becomes "/v3",
        // while a string with no "/v" is returned whole.
        val apiVersion =
            context.getString(R.string.base_url).replaceBeforeLast("/v", "")

        val lastSessionStart = Research.getLastSessionStartTime()
        val lastSessionStartTime: String = if (lastSessionStart > 0) {
            lastSessionStart.toString()
        } else {
            "--"
        }

        val emailText = """
            |${context.getString(R.string.account_deletion_email_body)}
            |
            |
            |${context.getString(R.string.feedback_email_device_make_model, Build.MANUFACTURER, Build.MODEL)}
            |${context.getString(R.string.feedback_email_installation_id, installationId)}
            |${context.getString(R.string.account_deletion_email_account_id, accountId)}
            |${context.getString(R.string.account_deletion_email_account_provider, accountProvider)}
            |${context.getString(R.string.account_deletion_email_display_name, accountName)}
            |${context.getString(R.string.feedback_email_android_version, Build.VERSION.RELEASE)}
            |${context.getString(R.string.feedback_email_app_version, "3.8.2.4674")}
            |${context.getString(R.string.account_deletion_email_app_build, "3084874")}
            |${context.getString(R.string.feedback_email_last_session_start_time, lastSessionStartTime)}
            |${context.getString(R.string.account_deletion_email_api_version, apiVersion)}
            |
            |${context.getString(R.string.feedback_email_timestamp_email_composed, System.currentTimeMillis())}
        """
            .trimMargin()

        // The recipient is the same address as for feedback; only the subject and body differ.
        Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(Research.getFeedbackEmail()))
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.account_deletion_email_subject))
            putExtra(Intent.EXTRA_TEXT, emailText)
        }
    }

    /**
     * The log is trimmed before it is shared. The authority string must match a FileProvider
     * declared for the app, or getUriForFile throws. Read and write access is granted to every
     * matching activity, since the user's chosen app is unknown until the chooser runs; the URI
     * then goes in EXTRA_STREAM.
     */
    private fun Intent.appendWorkflowLogs(context: Context) {
        workflowEventLog.trimLog()
        val logUri = FileProvider.getUriForFile(
            context,
            "au.com.ixvoza.dreamlabapp.fileprovider",
            workflowEventLog.eventLogFile
        )
        context.packageManager.queryIntentActivities(this, PackageManager.MATCH_DEFAULT_ONLY)
            .forEach { resolveInfo ->
                context.grantUriPermission(
                    resolveInfo.activityInfo.packageName,
                    logUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        putExtra(Intent.EXTRA_STREAM, logUri)
    }

    /**
     * Returns the package name with its file size in parentheses, or null when the package file is
     * not valid, which the caller shows as "--". The name comes from a fresh getStore call, while
     * validity and size are checked on the receiver.
     */
    private fun FilesManager.currentPackage(context: Context): String? {
        val currentPackage = FilesManager.getStore(context).currentPackageName.takeIf {
            isPackageFileValid()
        }
        return currentPackage?.let {
            "$it (${Formatter.formatShortFileSize(context, getCurrentPackageFile(false).length())})"
        }
    }

    /**
     * Same shape as currentPackage, applied to the dataset: the name plus its size, or null if the
     * dataset file is not valid.
     */
    private fun FilesManager.currentDataset(context: Context): String? {
        val currentDataset = FilesManager.getStore(context).currentDatasetName.takeIf {
            isDatasetFileValid()
        }
        return currentDataset?.let {
            "$it (${Formatter.formatShortFileSize(context, getCurrentDatasetFile(false).length())})"
        }
    }
}
