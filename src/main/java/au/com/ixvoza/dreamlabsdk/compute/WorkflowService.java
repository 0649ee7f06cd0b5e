package au.com.ixvoza.dreamlabsdk.compute;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

import au.com.ixvoza.dreamlabsdk.FileUtil;
import au.com.ixvoza.dreamlabsdk.PowerReceiver;
import au.com.ixvoza.dreamlabsdk.R;
import au.com.ixvoza.dreamlabsdk.aws.models.DynamoDbUpdateModel;
import au.com.ixvoza.dreamlabsdk.aws.models.HttpDownloadModel;
import au.com.ixvoza.dreamlabsdk.aws.models.HttpUploadModel;
import au.com.ixvoza.dreamlabsdk.aws.models.SQSPollAndUpdateModel;
import au.com.ixvoza.dreamlabsdk.aws.models.SQSSendModel;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.model.AttributeAction;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.AttributeValueUpdate;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

import org.midaza.CrosstalkStatistics;

import timber.log.Timber;

/**
 * A service that iterates through the following sequence of steps.
 * <ul>
 * <li>Checks for Pwr, Battery and data quota state and aborts if state checks fail - for any step below.</li>
 * <li>Check if a TaskPackage exists (mTaskDataStore.getPendingTaskpackageFilename()), if
 * not, fetch its name from the SQS Queue.</li>
 * <li>Check if a Dataset exists, if not, fetch its name from the SQS queue belonging to the taskpackage.</li>
 * <li>Download the taskpackage and dataset files.</li>
 * <li>Process the Dataset with each subtask that has no results file yet.</li>
 * <li>Send the collated results back up to AWS</li>
 * <li>Clean up and restart the WorkflowService for the next cycle.</li>
 * </ul>
 */
public class WorkflowService extends IntentService {

	private static final String DYNAMO_DB_TABLENAME = "dreamlabDatasetPackages";
	// primary key is the taskpackage + dataset combination
	private static final String DDB_PRIMARY_KEY_DATASETID = "datasetId";
	private static final String DDB_PRIMARY_KEY_PACKAGE = "package";
	private static final String DDB_ATTRIB_NAME_RECEIPT_HANDLE = "receiptHandle";
	private static final String DDB_ATTRIB_NAME_COUNT = "count";

	private static final String SQS_DATASET_QUEUE_URL_PREFIX = "https://sqs.ap-southeast-2.amazonaws.com/000000000000/dreamlabDataset";
	private static final String SQS_TASK_QUEUE_URL = "https://sqs.ap-southeast-2.amazonaws.com/000000000000/dreamlabPackages";
	private static final String SQS_RESULTS_QUEUE_URL = "https://sqs.ap-southeast-2.amazonaws.com/000000000000/dreamlabResultIn";

	private static final String DATASETS_URL_PREFIX = "https://datasets.compute-data.example/";
	private static final String RESULTS_URL_PREFIX = "https://results.compute-data.example/";
	private static final String TASKPACKAGES_URL_PREFIX = "https://packages.compute-data.example/";

	private static final int MAX_TASK_PROCESSING_ERROR_COUNT = 3;
	private static final long SCHEDULE_NEXT_RUN_DELAY = 30000;

	// visibility extension for incoming dataset messages, in seconds (just
	// under 12hrs)
	private static final int SQS_EXTEND_VISIBILITY = 43140;
	private static final int SQS_MAX_DATASET_RECEIVE_COUNT = 3;

	private static AWSCredentialsProvider sCredentialsProvider;

	/**
	 * sets the source of AWS credentials used by the workflow
	 * 
	 * @param credentialsProvider
	 *            src of aws creds
	 */
	public static void setCredentialsProvider(
			AWSCredentialsProvider credentialsProvider) {
		WorkflowService.sCredentialsProvider = credentialsProvider;
	}

	/**
	 * description = "Intent emitted by this service to broadcast the change in the workflow status";
	 */
	public static final String ACTION_WORKFLOW_CHANGE = "action.workflow.change";
	/**
	 * description = "Extra indicating the new status of the service"
	 */
	public static final String EXTRA_WORKFLOW_STATUS = "extra.workflow.status";
	/**
	 * description = "Extra indicating the reason for the new status of the service"
	 */
	public static final String EXTRA_WORKFLOW_REASON = "extra.workflow.reason";

	// Defines status values in the ACTION_WORKLOW_CHANGE intent above
	public static enum WorkflowStatus {
		RUNNING, PAUSED, STOPPED
	}

	public static enum WorkflowReason {
		STARTING, PROCESSING_DATA, REQUESTING_DATA, SENDING_DATA, SERVER_ERROR, PROCESSING_ERROR, DATA_OVERQUOTA, POWER_DISCONNECTED, BATTERY_LOW
	}

	private TaskAndDatasetFileStore mTaskDataStore;
	private Handler mHandler;
	private String mLastDatasetSQSMesgReceiptHandle;
	private int mLastDatasetSQSMesgReceiveCount = DEFAULT_INT;

	private static final int DEFAULT_INT = -1;

	private static final long WORKFLOW_RUN_DELAY_MS = 2000;

	// pause after each subtask compute
	private static final long COMPUTE_QUIESENT_TIME_MS = 60000;

	/**
	 * public no-arg constructor required by Android
	 */
	public WorkflowService() {
		super("WorkflowService");
		setIntentRedelivery(true);
	}

	/**
	 * starts the workflow service
	 * 
	 * @param context
	 */
	public static void runWorkflow(Context context) {
		Intent i = new Intent(context, WorkflowService.class);
		context.getApplicationContext().startService(i);
	}

	private static final String ACTION_RESET = "action.reset";

	/**
	 * resets the workflow for the next processing cycle
	 * 
	 * @param context
	 */
	public static void resetWorkflow(Context context) {
		Intent i = new Intent(context, WorkflowService.class);
		i.setAction(ACTION_RESET);
		context.startService(i);
	}

	/*
	 * -------------------------------------------------------------------------
	 * ---- Service Methods
	 * -------------------------------------------------------------------------
	 * ----
	 */

	@Override
	public void onCreate() {
		super.onCreate();
		Timber.d("Created WorkflowService");
		mTaskDataStore = TaskAndDatasetFileStore.getStore(getApplicationContext());
		mHandler = new Handler();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (!stopIfRequired()) {
			if (sCredentialsProvider == null) {
				// retry shortly, the credentials may be set by then
				Timber.e("Credentials Provider missing, canNOT run workflow");
				final Context cxt = getApplicationContext();
				mHandler.postDelayed(new Runnable() {
					@Override public void run() {
						runWorkflow(cxt);
					}}, 1000);
			} else if (intent != null) {
				final String action = intent.getAction();
				if (ACTION_RESET.equals(action)) {
					cleanUpForReset();
				} else {
					stepFetchNextTaskPackageName();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		Intent broadcastIntent = null;
		if (!PowerReceiver.isBatteryChargedEnough()) {
			broadcastIntent = new Intent(ACTION_WORKFLOW_CHANGE);
			broadcastIntent.putExtra(EXTRA_WORKFLOW_STATUS, WorkflowStatus.PAUSED.ordinal());
			broadcastIntent.putExtra(EXTRA_WORKFLOW_REASON, WorkflowReason.BATTERY_LOW.ordinal());
		}

		if (!PowerReceiver.isPowerConnected()) {
			broadcastIntent = new Intent(ACTION_WORKFLOW_CHANGE);
			broadcastIntent.putExtra(EXTRA_WORKFLOW_STATUS, WorkflowStatus.STOPPED.ordinal());
			broadcastIntent.putExtra(EXTRA_WORKFLOW_REASON, WorkflowReason.POWER_DISCONNECTED.ordinal());
		}

		if (!DataUsageHelper.haveConnectivity(getApplicationContext())) {
			broadcastIntent = new Intent(ACTION_WORKFLOW_CHANGE);
			broadcastIntent.putExtra(EXTRA_WORKFLOW_STATUS, WorkflowStatus.PAUSED.ordinal());
			broadcastIntent.putExtra(EXTRA_WORKFLOW_REASON, WorkflowReason.SERVER_ERROR.ordinal());
		}

		if (DataUsageHelper.isNetworkQuotaForCurrentInterfaceExceeded(getApplicationContext())) {
			broadcastIntent = new Intent(ACTION_WORKFLOW_CHANGE);
			broadcastIntent.putExtra(EXTRA_WORKFLOW_STATUS, WorkflowStatus.STOPPED.ordinal());
			broadcastIntent.putExtra(EXTRA_WORKFLOW_REASON, WorkflowReason.DATA_OVERQUOTA.ordinal());
		}

		if (broadcastIntent != null) {
			getApplicationContext().sendBroadcast(broadcastIntent);
		}

		Timber.d("Destroyed WorkflowService");
		super.onDestroy();
	}

	private void stepFetchNextTaskPackageName() {
		if (!stopIfRequired()) {
			if ((mTaskDataStore.getPendingTaskpackageFilename() == null)
					&& !mTaskDataStore.hasValidTaskpackage()) {
				try {
					checkConnectivity();
					sendStatusBroadcast(WorkflowStatus.RUNNING,
							WorkflowReason.REQUESTING_DATA);

					SQSPollAndUpdateModel model = new SQSPollAndUpdateModel(sCredentialsProvider,
							SQS_TASK_QUEUE_URL, DEFAULT_INT, DEFAULT_INT);
					String pkgName = model.execute();
					// make it known to store
					TaskAndDatasetFileStore.getStore(this)
							.setPendingTaskpackageFilename(pkgName);
				} catch (Exception e) {
					Timber.e(e, "error querying SQS for taskpackage queuename: %s",
							SQS_TASK_QUEUE_URL);
					sendStatusBroadcast(WorkflowStatus.PAUSED,
							WorkflowReason.SERVER_ERROR);
					stopSelf();
					return;
				}
			}
			stepFetchNextDatasetName();
		}
	}

	/**
	 * focus here is to obtain the proper value of PendingDatasetFilename. Which
	 * is obtained from a message on an SQS queue corresponding to a taskpackage
	 */
	private void stepFetchNextDatasetName() {
		if (!stopIfRequired()) {
			if ((mTaskDataStore.getPendingDatasetName() == null)
					&& !mTaskDataStore.hasDataset()) {
				String datasetQueueName = null;
				try {
					checkConnectivity();
					sendStatusBroadcast(WorkflowStatus.RUNNING,
							WorkflowReason.REQUESTING_DATA);

					// first do preliminary calcs
					String queuename = FileUtil.removeSuffix(
							mTaskDataStore.getPendingTaskpackageFilename(), ".gz");
					if (queuename == null) {
						queuename = mTaskDataStore.getCurrentTaskPackageName();
					}
					if (queuename == null) {
						throw new Exception("taskpackage missing when it should be");
					}
					datasetQueueName = SQS_DATASET_QUEUE_URL_PREFIX
							+ queuename;

					// run the actual fetch
					SQSPollAndUpdateModel model = new SQSPollAndUpdateModel(
							sCredentialsProvider, datasetQueueName,
							SQS_MAX_DATASET_RECEIVE_COUNT, SQS_EXTEND_VISIBILITY);
					String datasetName = model.execute();
					mLastDatasetSQSMesgReceiptHandle = model.getReceiptHandle();
					mLastDatasetSQSMesgReceiveCount = model.getReceiveCount();

					// if no exceptions make it known to store
					TaskAndDatasetFileStore.getStore(this)
							.setPendingDatasetName(datasetName);
				} catch (Exception e) {
					Timber.e(e, "error querying for SQS for dataset name: %s",
							datasetQueueName);
					sendStatusBroadcast(WorkflowStatus.PAUSED,
							WorkflowReason.SERVER_ERROR);
					stopSelf();
					return;
				}
			}
			Timber.d("Ready to download files");
			stepFetchTaskPackageFile();
		}
	}

	private void stepFetchTaskPackageFile() {
		if (!stopIfRequired()) {
			if (!mTaskDataStore.hasValidTaskpackage()) {
				try {
					checkConnectivity();
					sendStatusBroadcast(WorkflowStatus.RUNNING,
							WorkflowReason.REQUESTING_DATA);

					HttpDownloadModel model = new HttpDownloadModel(new URL(
							TASKPACKAGES_URL_PREFIX + mTaskDataStore.getPendingTaskpackageFilename()),
							mTaskDataStore.allocateIncomingTaskpackageStorage());
					String downloadedFile = model.execute();

					// if no exceptions
					TaskAndDatasetFileStore.getStore(this)
							.notifyIncomingFileReady(new File(downloadedFile));
					DataUsageHelper.addNetworkDataUsage(getApplicationContext(),
							model.getBytesTransferred());
				} catch (Exception e) {
					Timber.e(e, "");

					sendStatusBroadcast(WorkflowStatus.PAUSED,
							WorkflowReason.SERVER_ERROR);
					stopSelf();
					return;
				}
			}
			Timber.d("Already have a Taskpackage file, get Dataset file next");
			stepFetchDatasetFile();
		}
	}

	private void stepFetchDatasetFile() {
		if (!stopIfRequired()) {
			if (!mTaskDataStore.hasDataset()) {
				try {
					checkConnectivity();
					sendStatusBroadcast(WorkflowStatus.RUNNING,
							WorkflowReason.REQUESTING_DATA);

					String pendingDatasetName = mTaskDataStore
							.getPendingDatasetName();
					File incomingDatasetStorage = mTaskDataStore
							.allocateIncomingDatasetStorage();
					if ((pendingDatasetName == null)
							|| (incomingDatasetStorage == null)) {
						return;
					}
					HttpDownloadModel model = new HttpDownloadModel(new URL(
							DATASETS_URL_PREFIX + pendingDatasetName),
							incomingDatasetStorage);
					File downloadedFile = new File(model.execute());
					DataUsageHelper.addNetworkDataUsage(getApplicationContext(),
							model.getBytesTransferred());

					// if no exceptions
					TaskAndDatasetFileStore.getStore(this)
							.notifyIncomingFileReady(downloadedFile);

					// now on success record the taskpackage + dataset pairing
					// in DDB
					TaskAndDatasetFileStore store = TaskAndDatasetFileStore.getStore(this);
					HashMap<String, AttributeValue> ddbPrimarKey = new HashMap<String, AttributeValue>();
					String dataset = store.getCurrentDatasetName();
					String taskpackage = store.getCurrentTaskPackageName();
					updateDDB(taskpackage, dataset, ddbPrimarKey);
				} catch (Exception e) {
					Timber.e(e, "");
					sendStatusBroadcast(WorkflowStatus.PAUSED,
							WorkflowReason.SERVER_ERROR);
					stopSelf();
					return;
				}
			}
			Timber.d("Already have a Dataset file, process files next");
			stepProcessFiles();
		}
	}

	/**
	 * Run the chosen tool with given inputs and write results out. Check
	 * after each subtask if still charging, battery ok and within quota
	 */
	private void stepProcessFiles() {
		Timber.d("Ready to start processing files");

		// proceed only if things are ready to process
		if (!stopIfRequired()) {
			sendStatusBroadcast(WorkflowStatus.RUNNING, WorkflowReason.PROCESSING_DATA);
			TaskAndDatasetFileStore store = TaskAndDatasetFileStore
					.getStore(this.getApplicationContext());

			File datasetFile = store.getCurrentDatasetFile();
			int subtaskFileCount = store.getSubTasksIndex();

			int errorCount = 0;

			// run the compute at the lowest thread priority
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
			Timber.d("found %d subtask files to process",
					subtaskFileCount);
			for (int i = 0; i++ < subtaskFileCount;) {
				File subtaskFile = store.getSubTasksFile(i);
				File resultsFile = store.getResultsFile(i);

				if (!resultsFile.exists()) {
					try {
						long startTime = SystemClock.uptimeMillis();
						// logged to verify the process is running at
						// this pri
						int prio = android.os.Process.getThreadPriority(android.os.Process
								.myTid());

						// Process the Job step
						CrosstalkStatistics.process(datasetFile, subtaskFile,
								store.allocateResultsStorage(i));

						Timber.d("[%d] PROCESSING Time for [%s]->%s %d ms",
								prio, subtaskFile.getName(), datasetFile
										.getName(), (SystemClock
										.uptimeMillis() - startTime));
					} catch (Exception e) {
						// this task couldn't be processed, carry on with the next
						Timber.e("Error processing job: %s-%s",
								subtaskFile, datasetFile);

						// report an error once too many have occurred
						if (++errorCount > MAX_TASK_PROCESSING_ERROR_COUNT) {
							Timber.e("Max Errors EXCEEDED");
							sendStatusBroadcast(WorkflowStatus.PAUSED,
									WorkflowReason.PROCESSING_ERROR);
							stopSelf();
							return;
						}
					}
				} else {
					Timber.d("already have results.%d", i);
				}

				// pause between computes
				try {
					Thread.sleep(COMPUTE_QUIESENT_TIME_MS);
				} catch (InterruptedException e) {
					Timber.e(e, "interrupted while pausing after compute");
				}

				// sustain the broadcast to show we are still running during
				// rest time
				sendStatusBroadcast(WorkflowStatus.RUNNING, WorkflowReason.PROCESSING_DATA);

				// we are resting, do we need to be processing?
				if (stopIfRequired()) {
					return;
				}
			}

			// completed - collate result(s) for upload
			Timber.d("processing cycle complete for:%s",
					store.getCurrentDatasetName());
			store.collateResultsFile();
			stepUploadResults();
		}
	}

	private void stepUploadResults() {
		Timber.d("Ready to start uploading results");
		try {
			if (!stopIfRequired()) {
				checkConnectivity();
				sendStatusBroadcast(WorkflowStatus.RUNNING, WorkflowReason.SENDING_DATA);

				// push the results file
				File resultsFile = mTaskDataStore.getCollatedResultsFile();
				HttpUploadModel uploadModel = new HttpUploadModel(new URL(
						RESULTS_URL_PREFIX + resultsFile.getName()),
						resultsFile, "PUT");
				uploadModel.execute();

				Timber.i("uploaded %s to %s", resultsFile.getAbsolutePath(),
						RESULTS_URL_PREFIX + resultsFile.getName());

				DataUsageHelper.addNetworkDataUsage(getApplicationContext(),
						uploadModel.getBytesTransferred());

				// notify the results queue of the uploaded file
				String mesg = getString(R.string.json_sqs_upload_template);
				mesg = String.format(mesg, resultsFile.getName());
				new SQSSendModel(sCredentialsProvider, SQS_RESULTS_QUEUE_URL,
						mesg).execute();

				cleanUpForReset();
			}
		} catch (Exception e) {
			Timber.e(e, "results upload failed");
			sendStatusBroadcast(WorkflowStatus.PAUSED, WorkflowReason.SERVER_ERROR);
			stopSelf();
		}
	}

	private void cleanUpForReset() {
		Timber.d("Ready to cleanup to reset for next processing cycle");
		mTaskDataStore.deleteResults();
		mTaskDataStore.deleteCurrentDataset();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startService(new Intent(WorkflowService.this, WorkflowService.class));
			}
		}, WORKFLOW_RUN_DELAY_MS);
	}

	private void sendStatusBroadcast(WorkflowStatus status, WorkflowReason reason) {
		final Intent intent = new Intent(ACTION_WORKFLOW_CHANGE);
		intent.putExtra(EXTRA_WORKFLOW_STATUS, status.ordinal());
		intent.putExtra(EXTRA_WORKFLOW_REASON, reason.ordinal());
		sendBroadcast(intent);
	}

	/**
	 * does the actual insert or update to DDB, storing the receive count and
	 * receipt handle of the last dataset sqs message
	 * 
	 * @param taskpackage
	 * @param dataset
	 * @param ddbPrimarKey
	 */
	private void updateDDB(String taskpackage, String dataset,
			HashMap<String, AttributeValue> ddbPrimarKey) {
		Timber.d("updating DDB with tp:%s ds:%s",
				taskpackage,
				dataset);
		ddbPrimarKey.put(DDB_PRIMARY_KEY_DATASETID, new AttributeValue(dataset));
		ddbPrimarKey.put(DDB_PRIMARY_KEY_PACKAGE, new AttributeValue(
				taskpackage));

		HashMap<String, AttributeValueUpdate> ddbUpdates = new HashMap<String, AttributeValueUpdate>();
		AttributeValue val = new AttributeValue()
		.withN(Integer.toString(mLastDatasetSQSMesgReceiveCount));
		ddbUpdates.put(DDB_ATTRIB_NAME_COUNT, new AttributeValueUpdate(
				val, AttributeAction.PUT));

		val = new AttributeValue(
				mLastDatasetSQSMesgReceiptHandle);
		ddbUpdates.put(DDB_ATTRIB_NAME_RECEIPT_HANDLE,
				new AttributeValueUpdate(val, AttributeAction.PUT));
		try {
			new DynamoDbUpdateModel(
					sCredentialsProvider,
					Region.getRegion(Regions.AP_SOUTHEAST_2),
					DYNAMO_DB_TABLENAME, ddbPrimarKey,
					ddbUpdates).execute();
		} catch (Exception e) {
			Timber.e(e, "");
		}
	}

	private boolean stopIfRequired() {
		boolean stop = false;
		Timber.d("checking for pwr/batt and quota state");
		if (!PowerReceiver.isPowerConnected() || !PowerReceiver.isBatteryChargedEnough()
				|| DataUsageHelper.isNetworkQuotaForCurrentInterfaceExceeded(getApplicationContext())) {
			Timber.d("check Failed - stopping service");
			stopSelf();
			stop = true;
		}
		return stop;
	}

	private void scheduleNextRun() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				runWorkflow(getApplicationContext());
			}
		}, SCHEDULE_NEXT_RUN_DELAY);
		Timber.d("scheduled next run in %d seconds", SCHEDULE_NEXT_RUN_DELAY
				/ DateUtils.SECOND_IN_MILLIS);
	}

	private void checkConnectivity() throws Exception {
		if (!DataUsageHelper.haveConnectivity(getApplicationContext())) {
			throw new Exception("no network connectivity");
		}
	}
}
