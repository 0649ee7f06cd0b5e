/*
 * Runs one project's compute workflow as a foreground service. Each step is posted by
 * executeNextTask onto a private HandlerThread, does its network or file work, and then names the
 * next step or lets getNextTask derive it from the state in FilesManager. The usual chain is queue
 * package, queue dataset, download package, download dataset, process, upload result and clear
 * dataset. Failures lead to CLEAR_ALL, usually after 25 seconds, and from there back to
 * getNextTask. Session timing feeds the Contribution totals and the notification. onDestroy either
 * stops the session and syncs contributions, or only pauses it, depending on charging state.
 */
package au.com.ixvoza.dreamlabapp.workflow.calculation

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable

import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat

import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.config.Config
import au.com.ixvoza.dreamlabapp.data.UserDetails
import au.com.ixvoza.dreamlabapp.data.datasource.remote.PostContributionsRequest
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RequestHelper
import au.com.ixvoza.dreamlabapp.data.model.Project
import au.com.ixvoza.dreamlabapp.data.model.ProjectContributionsOld
import au.com.ixvoza.dreamlabapp.data.model.QueueType
import au.com.ixvoza.dreamlabapp.data.model.DataType
import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabapp.data.model.getData
import au.com.ixvoza.dreamlabapp.data.model.getQueueMessage
import au.com.ixvoza.dreamlabapp.data.model.postData
import au.com.ixvoza.dreamlabapp.domain.entity.Contributions
import au.com.ixvoza.dreamlabapp.presentation.contributions.calculationsToString
import au.com.ixvoza.dreamlabapp.presentation.contributions.formatTime
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
import au.com.ixvoza.dreamlabapp.util.FileUtils
import au.com.ixvoza.dreamlabapp.util.asyncThis
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.util.getLocale
import au.com.ixvoza.dreamlabapp.workflow.NotPoweringReason
import au.com.ixvoza.dreamlabapp.workflow.notification
import au.com.ixvoza.dreamlabapp.workflow.receiver.phoneIsCharging
import au.com.ixvoza.dreamlabsdk.Algorithm

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Top-level alias of the Session singleton, used for all session calls in this service.
 */
val session = Session

class WorkflowService : Service(), CoroutineScope {
    /**
     * The scope gets its own Job, so cancel() in onDestroy ends coroutines launched here except
     * those started with NonCancellable.
     */
    override val coroutineContext: CoroutineContext = CoroutineScope(Dispatchers.IO).coroutineContext

    /**
     * Contribution keeps the running contribution totals of a project in memory;
     * updates are synchronized.
     */
    internal class Contribution(private var contributions: ProjectContributionsOld) {
        /**
         * Called both from the session's duration callback and from processFiles' coroutine, so
         * the lock keeps the two read-modify-write updates from losing each other's changes.
         */
        @Synchronized
        fun update(context: Context, durationInMillis: Long = contributions.currentInstance.durationInMillis,
                   completedCalculations: Long = 0L): ProjectContributionsOld {
            // Duration replaces the stored value, while calculations are added. Example: a stored
            // count of 4 and completedCalculations = 1 give 5, with the duration unchanged by
            // default.
            this.contributions = this.contributions.update(context, durationInMillis, this.contributions.currentInstance.completedCalculations + completedCalculations)
            return this.contributions
        }
    }

    private lateinit var project: Project

    private lateinit var config: Config
    private lateinit var contribution: Contribution
    private lateinit var requestHelper: RequestHelper
    private lateinit var dataStore: FilesManager
    private lateinit var projectKey: String
    private lateinit var looper: Looper

    /**
     * Each step stores its task so it can cancel its predecessor of the same kind before replacing
     * it, and so onDestroy can cancel all of them.
     */
    private var processingTask: AsyncTask<Void, Void, Void>? = null
    private var uploadResultsTask: AsyncTask<Void, Void, Void>? = null
    private var workflowTask: AsyncTask<Void, Void, Void>? = null

    private var queueDataSetTask: AsyncTask<Void, Void, Void>? = null

    /**
     * Routing doesn't depend on declaration order. workflow maps each value to a step, and
     * getNextTask chooses among all values except CLEAR_DATASET.
     */
    enum class Task {
        CLEAR_ALL,
        CLEAR_DATASET,
        QUEUE_PACKAGE,
        QUEUE_DATA_SET,
        DOWNLOAD_PACKAGE,
        DOWNLOAD_DATA_SET,
        PROCESS_FILES,
        UPLOAD_RESULT
    }

    /**
     * Goes into the foreground at once with an empty notification. onStartCommand later replaces
     * it under the same id 41129.
     */
    override fun onCreate() {
        super.onCreate()
        // Android 14 and later require a declared foreground service type, so DATA_SYNC is passed
        // there and 0 on older versions.
        ServiceCompat.startForeground(
            this,
            41129,
            notification("", ""),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        )

        config = getApp().appComponent.config()

        // Its looper carries every workflow step, so steps run one at a time on this single
        // thread.
        val thread = HandlerThread("executeTask")
        thread.start()
        looper = thread.looper
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("Service started")
        // START_STICKY restarts can arrive with a null intent, so the selected project key is the
        // fallback. With neither source, the service fails by throwing.
        project = intent?.getParcelableExtra<Parcelable>(EXTRA_PROJECT) as? Project
                  ?: Research.getSelectedProjectKey()?.let { Project.load(this, it) }
                  ?: throw RuntimeException("Failed to load Project entity")
        val projectName = getString(R.string.shared_powering) + " " + project.name
        // Shows the current session's segment time and calculation count, so a restarted service
        // displays the totals carried over.
        val contributions = Contributions(session.segmentDurationMillis, session.completedCalculations.toLong())
        val message =
            "${contributions.formatTime(resources, getLocale(this))} ${getString(R.string.and)} " +
            contributions.calculationsToString(resources, getLocale(this))

        ServiceCompat.startForeground(
            this,
            41129,
            notification(projectName, message, action = "stop"),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        )

        // This snapshot stays fixed for the whole session. The callback below adds the segment
        // duration to it rather than to the running total.
        val projectContributions = project.getContributions(this)
        contribution = Contribution(projectContributions)

        // Example: a stored 60000 ms plus a segment of 15000 gives 75000. The next tick, at 20000,
        // gives 80000 rather than 155000.
        session.start { duration: Long ->
            val contribution = this.contribution.update(
                this,
                projectContributions.currentInstance.durationInMillis + duration
            )
            Timber.d("${contribution.currentInstance.durationInMillis / 1000} seconds contributed to project")
        }

        // A repeated start command cancels the previous setup task before launching a new one.
        workflowTask?.cancel(true)
        // The first block assigns the lateinit fields that every workflow step reads, so no step
        // can be posted until they are set.
        workflowTask = asyncThis({
            requestHelper = RequestHelper.getInstance(this)
            dataStore = FilesManager.getStore(this)
            projectKey = Research.getSelectedProjectKey()
        }) {
            executeNextTask()
        }
        workflowTask?.execute()
        // Asks the system to recreate the service after it is killed, which is why onStartCommand
        // handles a null intent.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * A stop reason from the listed set, or no charging, ends the session and syncs contributions.
     * Otherwise the session is only paused, keeping it resumable.
     */
    override fun onDestroy() {
        val validator = getApp().appComponent.powerEligibilityValidator()
        val isPhoneStoppedCharging =
            listOf(
                NotPoweringReason.FORCE_STOP,
                NotPoweringReason.RESET_SERVICE,
                NotPoweringReason.USER_STOPPED,
                NotPoweringReason.POWER_DISCONNECTED,
            ).contains(validator.getNotPoweringReason())

        if (isPhoneStoppedCharging || !phoneIsCharging) {
            session.stop()
            // NonCancellable keeps the sync running after cancel() below ends this service's
            // scope.
            launch(NonCancellable) {
                @Suppress("TooGenericExceptionCaught", "SwallowedException")
                try {
                    // Sends stored contributions only when at least one project has some.
                    // IOException is caught so the failure is only logged.
                    if (ProjectContributionsOld.loadAll(this@WorkflowService).isNotEmpty()) {
                        PostContributionsRequest.create(
                            RequestHelper.getInstance(this@WorkflowService),
                            UserDetails.getAppUUID(),
                            getApp().appComponent.config().countryCode,
                            ProjectContributionsOld.loadAll(this@WorkflowService),
                            { Timber.d("Contributions synced with the server") },
                            { e -> Timber.e(e,"Contributions sync with the server failed") }
                        )
                    }
                } catch (e: IOException) {
                    Timber.e(e,"Contributions sync with the server failed")
                }
            }
        } else session.pause()

        // The looper is quit and its thread joined before the tasks are cancelled: a step still
        // running there (processFiles) would otherwise start a task after the cancels below.
        looper.quit()
        looper.thread.join()

        // cancel(true) also requests interruption of any task still running.
        workflowTask?.cancel(true)
        processingTask?.cancel(true)
        queueDataSetTask?.cancel(true)
        uploadResultsTask?.cancel(true)

        workflowTask = null
        processingTask = null
        queueDataSetTask = null
        uploadResultsTask = null

        // The coroutine scope is cancelled after the tasks.
        cancel()

        // DETACH leaves the last notification shown after the service leaves the foreground.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
        Timber.d("Service destroyed")
    }

    /**
     * Returns Handler.post's result, which is false once the looper is quitting, so steps
     * requested after onDestroy never run.
     */
    fun executeNextTask(nextTask : Task? = null) : Boolean {
        return Handler(looper).post {
            workflow(nextTask ?: getNextTask())
        }
    }

    /**
     * Checks run in priority order, so finished results are uploaded before anything else.
     * Example: valid incoming package but invalid incoming dataset gives QUEUE_DATA_SET.
     */
    private fun getNextTask(): Task {
        return when {
            dataStore.isResultsCompleted() -> Task.UPLOAD_RESULT
            !dataStore.isIncomingPackageValid() -> Task.QUEUE_PACKAGE
            !dataStore.isIncomingDatasetValid() -> Task.QUEUE_DATA_SET
            !dataStore.isPackageFileValid() -> Task.DOWNLOAD_PACKAGE
            !dataStore.isDatasetFileValid() -> Task.DOWNLOAD_DATA_SET
            // With every check passing but nothing ready, all files are cleared and the selection
            // starts over.
            dataStore.isReadyToProcess() -> Task.PROCESS_FILES
            else -> Task.CLEAR_ALL
        }
    }

    private fun workflow(nextTask: Task?) {
        @Suppress("CyclomaticComplexMethod")
        when (nextTask) {
            Task.QUEUE_PACKAGE -> getPackageFromQueue()
            Task.QUEUE_DATA_SET -> getDataSetFromQueue()
            Task.DOWNLOAD_PACKAGE -> downloadPackage()
            Task.DOWNLOAD_DATA_SET -> downloadDataset()
            Task.PROCESS_FILES -> processFiles()
            Task.UPLOAD_RESULT -> uploadResult()
            Task.CLEAR_DATASET -> clearDataset()
            Task.CLEAR_ALL -> clearAllFiles()
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Topic is the project key followed by the PACKAGE queue type; the pending package name is
     * derived from the message by config.
     */
    private fun getPackageFromQueue() {
        val packageQueueTopicName = projectKey + QueueType.PACKAGE
        Timber.d("Getting package from queue: $packageQueueTopicName ...")

        requestHelper.getQueueMessage(projectKey, packageQueueTopicName, { queue ->
            Timber.d("Pending package: %s", queue.message)
            dataStore.setPendingPackageName(config.getPackageName(queue.message))
            // Every recorded request adds a fixed 400 to its payload size. Example: a message size
            // of 1200 records 1600.
            addDataUsage(this, queue.size + 400L)
            // Goes straight to the dataset queue, because its name is built from the pending
            // package.
            executeNextTask(Task.QUEUE_DATA_SET)
        }, {
            // Waits 25 seconds before clearing and restarting, so repeated failures don't loop
            // without pause.
            Handler().postDelayed({
                Timber.d("Error getting package from queue: $packageQueueTopicName")
                addDataUsage(this, 400L)
                executeNextTask(Task.CLEAR_ALL)
            }, 25000L)
        })
    }

    /**
     * Only one queue request task exists at a time, and a new call cancels the previous one.
     */
    private fun getDataSetFromQueue() {
        queueDataSetTask?.cancel(true)
        var dataSetQueueName : String? = null
        queueDataSetTask = asyncThis({
            // Uses the pending package name without its .gz suffix, or the current package name
            // when removeSuffix yields null.
            val packageName = FileUtils.removeSuffix(dataStore.getPendingPackageName(), ".gz") ?: dataStore.getCurrentPackageName()
            dataSetQueueName = projectKey + QueueType.DATASET + packageName
            Timber.d("Getting dataset from queue: $dataSetQueueName ...")
        }) {
            // dataSetQueueName is assigned in the first block and read here.
            requestHelper.getQueueMessage(projectKey, dataSetQueueName!!, { queue ->
                workflowTask?.cancel(true)
                workflowTask =
                    asyncThis({
                        Timber.d("Pending dataset name: %s", queue.message)
                        dataStore.setPendingDatasetName(config.getDatasetName(queue.message))
                        // The receipt handle stored below is read back by uploadResult when
                        // posting results.
                        dataStore.setMinimumCalculationDurationSeconds(queue.minimumCalculationDurationSeconds)
                        getApp().appComponent.preferences()
                            .queueReceiptHandle = queue.receiptHandle
                        addDataUsage(
                            this,
                            queue.size + 400L,
                        )
                    }) {
                        // No step is named, so getNextTask picks the next one from the updated
                        // file state.
                        executeNextTask()
                    }
                workflowTask?.execute()
            }, {
                Handler().postDelayed({
                    Timber.d("Error getting dataset from queue: $dataSetQueueName")
                    addDataUsage(this, 400L)
                    executeNextTask(Task.CLEAR_ALL)
                }, 25000L)
            })
        }
        queueDataSetTask?.execute()
    }

    /**
     * Prefers the pending name and appends .gz when missing. Example: "p1" becomes "p1.gz", while
     * "p1.gz" is unchanged.
     */
    private fun downloadPackage() {
        val downloadPackageName =
            (dataStore.getPendingPackageName() ?: dataStore.getCurrentPackageName()).run {
                if (endsWith(".gz")) this else "$this.gz"
            }
        Timber.d("Downloading package: $downloadPackageName ...")

        getData(requestHelper, projectKey, DataType.PACKAGE, downloadPackageName,
            { data ->
                workflowTask?.cancel(true)
                workflowTask =
                    asyncThis({
                        Timber.d("Package downloaded: $downloadPackageName")
                        addDataUsage(
                            this,
                            data.size + 400L,
                        )
                        // Saves and announces the package only when an incoming slot is allocated.
                        // Either way the next step is DOWNLOAD_DATA_SET.
                        dataStore.allocateIncomingPackage()?.let {
                            dataStore.saveContentToFile(data, it)
                            dataStore.notifyPackageReady(it)
                        }
                    }) {
                        executeNextTask(Task.DOWNLOAD_DATA_SET)
                    }
                workflowTask?.execute()
            },
            {
                Handler().postDelayed({
                    Timber.d("Error downloading package: $downloadPackageName")
                    addDataUsage(this, 400L)
                    executeNextTask(Task.CLEAR_ALL)
                }, 25000L)
            })
    }

    private fun downloadDataset() {
        // Reads the selected key afresh, shadowing the projectKey field for this step.
        val projectKey = Research.getSelectedProjectKey()
        val downloadDatasetName =
            (dataStore.getPendingDatasetName() ?: dataStore.getCurrentDatasetName()).run {
                if (endsWith(".gz")) this else "$this.gz"
            }
        Timber.d("Downloading dataset: $downloadDatasetName ...")

        getData(requestHelper, projectKey, DataType.DATASET, downloadDatasetName,
            { data ->
                workflowTask?.cancel(true)
                workflowTask =
                    asyncThis({
                        Timber.d("Dataset downloaded: $downloadDatasetName")
                        addDataUsage(
                            this,
                            data.size + 400L,
                        )
                        dataStore.allocateIncomingDataset()?.let {
                            dataStore.saveContentToFile(data, it)
                            dataStore.notifyDatasetReady(it)
                        }
                    }) {
                        // Leads straight to PROCESS_FILES; processFiles relies on the saved files
                        // through dataStore.
                        executeNextTask(Task.PROCESS_FILES)
                    }
                workflowTask?.execute()
            },
            {
                Handler().postDelayed({
                    Timber.d("Error downloading dataset: $downloadDatasetName")
                    addDataUsage(this, 400L)
                    executeNextTask(Task.CLEAR_ALL)
                }, 25000L)
            })
    }

    /**
     * The processor holds the service only weakly, and its callbacks choose the next step.
     */
    private fun processFiles() {
        Timber.d("Processing files...")
        processingTask?.cancel(true)
        processingTask =
            FilesProcessor(WeakReference(this), dataStore, object :
                FilesProcessor.processTaskCallback {
                override fun onSuccess() {
                    Timber.d("Files processed successfully")
                    // Counts the calculation in the session first, so the notification built below
                    // includes it.
                    session.onCalculationCompleted()
                    // NonCancellable lets the stored count be updated even if the service scope is
                    // cancelled meanwhile.
                    launch(NonCancellable){
                        contribution.update(
                            this@WorkflowService,
                            completedCalculations = 1,
                        ).also {
                            Timber.d("${it.durationInMillis / 1000} seconds contributed to project")
                        }
                    }
                    val notificationManager = NotificationManagerCompat.from(this@WorkflowService)
                    val projectName = getString(R.string.shared_powering) + " " + project.name
                    val contributions =
                        Contributions(session.segmentDurationMillis, session.completedCalculations.toLong())
                    val message =
                        "${contributions.formatTime(resources, getLocale(this@WorkflowService))} " +
                                "${getString(R.string.and)} " +
                                contributions.calculationsToString(
                                    resources,
                                    getLocale(this@WorkflowService)
                                )
                    // Reuses id 41129, so the foreground notification is replaced with the new
                    // totals.
                    notificationManager.notify(
                        41129,
                        this@WorkflowService.notification(projectName, message, action = "stop"),
                    )
                    executeNextTask(Task.UPLOAD_RESULT)
                }

                // Processing failures restart at CLEAR_ALL without the 25-second delay used for
                // network errors.
                override fun onError(e: Exception?) {
                    Timber.d("Error processing files")
                    executeNextTask(Task.CLEAR_ALL)
                }
            }, project.name, Algorithm.fromName(project.algorithm)).apply {
                execute()
            }
    }

    /**
     * The first block collates and reads the result; the second uploads it and picks the next
     * step.
     */
    private fun uploadResult() {
        uploadResultsTask?.cancel(true)
        var file: File? = null
        var data: ByteArray? = null
        uploadResultsTask = asyncThis(
            {
                file = dataStore.collateResultsFile()
                Timber.i("files collated for: " + dataStore.getCurrentDatasetName())
                // data stays null when no results file was collated, and that leads to the
                // fallback at the end of the second block.
                data = file?.let { dataStore.getResultData(it)}
                // A missing file makes file!! throw. The exception is caught so the upload step
                // still goes on.
                try {
                    config.onCalculationComplete(
                        project.key, file!!,
                        dataStore.getCurrentDatasetFile(false),
                        dataStore.getCurrentPackageFile(
                            false,
                        )
                    )
                } catch (e: NullPointerException) {
                    Timber.d(e,"Unable to update config with required results")
                }
            },
            {
                Timber.d("Uploading result...")
                data?.let { resultsContent ->
                    val jobId = postData(
                        this.requestHelper, projectKey,
                        dataStore.getCurrentPackageName(),
                        dataStore.getCurrentDatasetName(),
                        file?.name ?: "",
                        getApp().appComponent.preferences()
                            .queueReceiptHandle,
                        resultsContent,
                        {
                            workflowTask?.cancel(true)
                            workflowTask =
                                asyncThis({
                                    Timber.d("Results ${file?.name} uploaded successfully ")
                                    // Records the response length, the fixed 400 and the uploaded
                                    // file size.
                                    addDataUsage(
                                        this,
                                        it.length + 400L +
                                                (file?.length() ?: 0L),
                                    )
                                }) {
                                    executeNextTask(Task.CLEAR_DATASET)
                                }
                            workflowTask?.execute()
                        },
                        {
                            Handler().postDelayed({
                                Timber.d("Error uploading files")
                                addDataUsage(
                                    this,
                                    400L,
                                )
                                executeNextTask(Task.CLEAR_ALL)
                            }, 25000L)
                        },
                    )
                    // A non-null job id ends this block here. Success and failure are then handled
                    // only by the callbacks above.
                    if (jobId != null) return@asyncThis
                }
                // Reached when there is no result data or postData returns null, and clears
                // everything at once.
                Timber.d("Result was null and unable to be uploaded")
                addDataUsage(this, 400L)
                executeNextTask(Task.CLEAR_ALL)
            },
        ).apply {
            execute()
        }
    }

    /**
     * Deletes only the results and the current dataset, while clearAllFiles calls
     * clearSessionFiles. getNextTask then picks the next step.
     */
    private fun clearDataset() {
        workflowTask?.cancel(true)
        workflowTask =
            asyncThis({
                Timber.d("Cleaning up dataset")
                dataStore.deleteResults()
                dataStore.deleteCurrentDataset()
            }) {
                executeNextTask()
            }
        workflowTask?.execute()
    }

    private fun clearAllFiles() {
        workflowTask?.cancel(true)
        workflowTask =
            asyncThis({
                Timber.d("Cleaning session files")
                dataStore.clearSessionFiles()
            }) {
                executeNextTask()
            }
        workflowTask?.execute()
    }

    /**
     * Single point through which every step records network bytes.
     */
    private fun addDataUsage(
        context: Context,
        bytes: Long,
    ) {
        DataUsageHelper.addNetworkDataUsage(context, bytes)
    }

    companion object {
        /**
         * Intent extra key read in onStartCommand as a Parcelable Project.
         */
        const val EXTRA_PROJECT = "extra.project"
    }
}
