/*
 * Runs the sub-tasks of one dataset through an algorithm on a background AsyncTask and reports the
 * outcome through a callback. The constructor sizes a fixed thread pool from the network state.
 * doInBackground then takes a partial wake lock and queues a WorkProcessor for each sub-task that
 * has no result file yet. It polls the FilesManager every two seconds until its results are
 * complete. A missing name, no queueable sub-task, two hours without a new result or any other
 * exception cancels the task and calls onError. A cancellation while waiting only shuts the pool
 * down, and a clean run waits out a cooldown before onPostExecute calls onSuccess.
 */
package au.com.ixvoza.dreamlabapp.workflow.calculation;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import au.com.ixvoza.dreamlabapp.util.AppConstants;
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper;
import au.com.ixvoza.dreamlabapp.util.NetworkUtilsOLD;
import au.com.ixvoza.dreamlabsdk.Algorithm;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Meant to be executed once, because the executor built in the constructor is shut down at the end
 * of doInBackground.
 */
public class FilesProcessor extends AsyncTask<Void, Void, Void> {

    /**
     * The maximum amount of time in milliseconds to wait for the completion of a sub-task.
     */
    private static final long MAX_SUB_TASK_PROCESS_TIME_MILLISECONDS = 7200000L; // 2 hours
    /**
     * Passed to the pool as its keep-alive time together with the unit below. Core threads do not
     * time out by default, so the pool's threads end through shutdownNow.
     */
    private static final long KEEP_POOL_ALIVE_TIME = 60000L;
    private static final TimeUnit KEEP_POOL_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    /**
     * The smallest queue size. The queue is made large enough for every sub-task of the dataset,
     * so execute() never rejects one however few threads there are.
     */
    private static final int WORK_QUEUE_SIZE = 20;
    /**
     * Cooldowns passed to waitFor: 1, 5 and 15 seconds.
     */
    private static final int WIFI_DATA_LIMITED_COOLDOWN_MILLISECONDS = 1000;
    private static final int WIFI_DATA_UNLIMITED_COOLDOWN_MILLISECONDS = 5000;
    private static final long WIFI_DATA_UNMETERED_COOLDOWN_MILLISECONDS = 15000;
    /**
     * Read each time a Context is needed. If it has been cleared by the time the wake lock is
     * requested, the resulting NullPointerException reaches the generic catch in doInBackground
     * and is reported through onError.
     */
    private WeakReference<Context> mContextRef;
    /**
     * Supplies the package and dataset names, the sub-task count, input and result files, and the
     * completion state that the polling loop reads.
     */
    private FilesManager mTaskDataStore;
    private Algorithm mAlgorithm;
    private ThreadPoolExecutor mWorkExecutor;
    private processTaskCallback mCallback;
    private String mProjectName;

    /**
     * Enables automatic processing of raw datasets using a given algorithm.
     *
     * @param contextRef  Contains a reference to the application Context.
     * @param taskDataStore Contains details and access the result sub-tasks.
     * @param callback    Listens for the completion of the algorithm processing for each dataset.
     * @param projectName A String that contains the name of the current project.
     * @param algorithm   Contains a reference to the algorithm.
     */
    public FilesProcessor(WeakReference<Context> contextRef, FilesManager taskDataStore, processTaskCallback callback, String projectName, Algorithm algorithm) {
        super();
        mCallback = callback;

        mContextRef = contextRef;

        mTaskDataStore = taskDataStore;

        mProjectName = projectName;

        mAlgorithm = algorithm;

        // Use half of the available processors on unlimited Wi-Fi, otherwise a single thread.
        int numberOfThreadsInPool;
        int maximumPoolSize;
        if (NetworkUtilsOLD.isWifiNetworkActive(mContextRef.get()) && DataUsageHelper.isWifiUsageQuotaUnlimited()) {
            // For example, 8 processors give 4 threads. A single processor gives 1 / 2 = 0, which
            // Math.max raises to 1.
            numberOfThreadsInPool = Math.max(1, Runtime.getRuntime().availableProcessors() / 2);
            maximumPoolSize = numberOfThreadsInPool;
        } else {

            numberOfThreadsInPool = 1;
            maximumPoolSize = numberOfThreadsInPool;
        }

        Timber.i("using %d threads for processing", numberOfThreadsInPool);

        // Core and maximum sizes are equal, so the pool never grows past its starting thread count
        // and extra sub-tasks wait in the queue.
        mWorkExecutor = new ThreadPoolExecutor(numberOfThreadsInPool, maximumPoolSize,
                KEEP_POOL_ALIVE_TIME, KEEP_POOL_ALIVE_TIME_UNIT,
                new ArrayBlockingQueue<Runnable>(Math.max(WORK_QUEUE_SIZE, taskDataStore.getSubTasksCount())));
    }

    @Override
    protected Void doInBackground(Void... params) {

        String packageName = mTaskDataStore.getCurrentPackageName();
        // An empty package or dataset name ends the task before the wake lock is taken.
        // Cancelled first, as in the catch below, so onPostExecute does not also report success.
        if (packageName.isEmpty()) {
            Timber.e("[Project: %s] Could not find package.", mProjectName);
            cancel(true);
            mCallback.onError(null);
            return null;
        }

        // Only reached when the package name is present, so each failure logs which of the two
        // names was missing.
        String datasetName = mTaskDataStore.getCurrentDatasetName();
        if (datasetName.isEmpty()) {
            Timber.e("[Project: %s] Could not find dataset.", mProjectName);
            cancel(true);
            mCallback.onError(null);
            return null;
        }

        long dataProcessingDuration = 0;
        PowerManager.WakeLock wakeLock = null;

        try {
            PowerManager powerManager = (PowerManager) mContextRef.get().getSystemService(Context.POWER_SERVICE);
            if (powerManager == null) {
                throw new RuntimeException("Failed to get system service power manager.");
            }
            // A partial wake lock keeps the CPU running while the screen is off, so sub-tasks are
            // not suspended mid-run.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "dreamlab:processingTask");
            wakeLock.acquire();
            Timber.d("[Project: %s; Package: %s; Dataset: %s] Acquired wakelock.", mProjectName, packageName, datasetName);

            // Queue all uncompleted sub tasks.
            int subTasks = mTaskDataStore.getSubTasksCount();
            int queuedSubTasks = 0;
            // Sub-tasks are numbered from 1. Those with an existing result file are skipped, so a
            // dataset can be resumed after an earlier partial run.
            for (int subTaskNum = 1; subTaskNum <= subTasks; subTaskNum++) {
                if (!mTaskDataStore.getResultsFile(subTaskNum).exists()) {
                    File subTaskFile = mTaskDataStore.getSubTasksFile(subTaskNum);
                    File datasetFile = mTaskDataStore.getCurrentDatasetFile(true);
                    File resultFile = mTaskDataStore.allocateResults(subTaskNum);
                    String taskName = datasetFile.getName() + "." + subTaskNum;

                    // A sub-task with a missing input file is logged and not counted. If every
                    // sub-task is skipped this way or already has a result, the exception below is
                    // thrown.
                    if (!subTaskFile.exists() || !datasetFile.exists()) {
                        Timber.e("[Project: %s] File is missing for sub-task %s.", mProjectName, taskName);
                    } else {
                        queuedSubTasks++;
                        WorkProcessor workProcessor = new WorkProcessor(taskName, mAlgorithm, mTaskDataStore.getCurrentPackageName(), mTaskDataStore.getCurrentDatasetName(), subTaskFile.getPath(), datasetFile.getPath(), resultFile.getPath());
                        mWorkExecutor.execute(workProcessor);
                    }
                }
            }

            if (queuedSubTasks == 0) {
                // Caught by the generic catch below, which cancels the task and passes this
                // exception to onError.
                throw new NoSubTasksException("No sub-tasks queued.");
            }

            long dataProcessingStartTime = System.currentTimeMillis();
            int subResultsCount = mTaskDataStore.getSubResultsCount();
            Timber.d("[Project: %s; Package: %s; Dataset: %s] Completed sub-tasks: %d/%d (%.0f%%)", mProjectName, packageName, datasetName, subResultsCount, subTasks, mTaskDataStore.getPercentCompleted() * 100);

            // Loop until sub-tasks have completed or an exception is thrown.
            long timeOfLastSubTaskCompletion = dataProcessingStartTime;
            // The two-hour limit is measured from the last time the result count changed, not from
            // the start. A dataset may therefore take longer overall as long as a result arrives
            // at least every two hours.
            while (!mTaskDataStore.isResultsCompleted()) {

                int latestSubResultsCount = mTaskDataStore.getSubResultsCount();
                if (subResultsCount != latestSubResultsCount) {
                    subResultsCount = latestSubResultsCount;
                    timeOfLastSubTaskCompletion = System.currentTimeMillis();
                    Timber.d("[Project: %s; Package: %s; Dataset: %s] Completed sub-tasks: %d/%d (%.0f%%)", mProjectName, packageName, datasetName, subResultsCount, subTasks, mTaskDataStore.getPercentCompleted() * 100);
                } else {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - timeOfLastSubTaskCompletion > MAX_SUB_TASK_PROCESS_TIME_MILLISECONDS) {
                        throw new SubTaskTimeOutException();
                    }
                }
                waitFor(2000);
            }

            long dataProcessingEndTime = System.currentTimeMillis();
            dataProcessingDuration = dataProcessingEndTime - dataProcessingStartTime;
            Timber.d("[Project: %s; Package: %s; Dataset: %s] Completed in %d milliseconds.", mProjectName, packageName, datasetName, dataProcessingDuration);

        } catch (InterruptedException interruptedException) {
            Timber.e(interruptedException, "[Project: %s; Package: %s; Dataset: %s] Processing cancelled before completion.", mProjectName, packageName, datasetName);
            // shutdownNow interrupts running sub-tasks and returns those never started, which are
            // logged. No onError is sent here because the task was already cancelled, so neither
            // callback fires.
            List<Runnable> cancelledSubTasks = mWorkExecutor.shutdownNow();
            Timber.d("[Project: %s; Package: %s; Dataset: %s] Sub-tasks cancelled: %d", mProjectName, packageName, datasetName, cancelledSubTasks.size());
            for (Runnable runnable : cancelledSubTasks) {
                Timber.d("[Project: %s] Sub-task cancelled: %s.", mProjectName, runnable.toString());
            }

        } catch (Exception exception) {
            Timber.e(exception,"[Project: %s; Package: %s; Dataset: %s] Processing failed: %s", mProjectName, packageName, datasetName, exception.getMessage());
            // Cancelling first makes isCancelled true, which skips the cooldown in finally and
            // stops onPostExecute from reporting success after this error.
            cancel(true);
            mCallback.onError(exception);

        } finally {

            // Runs on every path, including success, so the pool's threads do not outlive the
            // task. After an earlier shutdownNow this second call has nothing left to return.
            mWorkExecutor.shutdownNow();

            if (!isCancelled()) {
                // Wait before processing the next dataset.
                long waitIntervalMilliseconds;
                long wifiUsageQuota = DataUsageHelper.getWifiUsageQuota();
                // On Wi-Fi, a quota above GB_1 gives 1 s, exactly GB_1 gives 5 s, and anything
                // lower gives 15 s. Off Wi-Fi the wait is always 15 s.
                if (NetworkUtilsOLD.isWifiNetworkActive(mContextRef.get())) {
                    if (wifiUsageQuota > AppConstants.GB_1) {
                        waitIntervalMilliseconds = WIFI_DATA_LIMITED_COOLDOWN_MILLISECONDS;
                    } else if (wifiUsageQuota == AppConstants.GB_1) {
                        waitIntervalMilliseconds = WIFI_DATA_UNLIMITED_COOLDOWN_MILLISECONDS;
                    } else {
                        waitIntervalMilliseconds = WIFI_DATA_UNMETERED_COOLDOWN_MILLISECONDS;
                    }
                } else {
                    waitIntervalMilliseconds = WIFI_DATA_UNMETERED_COOLDOWN_MILLISECONDS;
                }
                // The wait is stretched so the dataset takes at least the minimum calculation
                // duration. For a 60 s minimum and 20000 ms of processing, 60000 − 20000 = 40000
                // ms replaces a 1000 ms cooldown. For 70000 ms of processing the difference is
                // negative, so the cooldown stands.
                waitIntervalMilliseconds = Math.max(waitIntervalMilliseconds, (mTaskDataStore.getMinimumCalculationDurationSeconds() * 1000L) - dataProcessingDuration);
                try {
                    Timber.d("[Project: %s] Waiting for %d milliseconds before processing next dataset.", mProjectName, waitIntervalMilliseconds);
                    waitFor(waitIntervalMilliseconds);
                } catch (InterruptedException interruptedException) {
                    Timber.e(interruptedException, "[Project: %s] Processing cancelled during interval.", mProjectName);
                }
            }

            // Null when the failure came before acquire, for example when no PowerManager was
            // returned.
            if (wakeLock != null) {
                wakeLock.release();
                Timber.d("[Project: %s; Package: %s; Dataset: %s] Released wakelock.", mProjectName, packageName, datasetName);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Called only when the task was not cancelled, so never after onError.
        mCallback.onSuccess();
    }

    /**
     * Implements a waiting function that can be interrupted.
     *
     * @param milliseconds The number of milliseconds to wait for.
     * @throws InterruptedException if the function is externally interrupted via {@link AsyncTask#cancel(boolean)}
     */
    private void waitFor(long milliseconds) throws InterruptedException {
        // Waits in whole one-second steps and rounds up. For example, 2500 ms runs the loop three
        // times, sleeping 3 s, while 0 or a negative value returns at once. cancel(true)
        // interrupts the thread, so Thread.sleep may also throw before the next isCancelled check.
        long duration = 0;
        while (duration < milliseconds) {
            duration += 1000L;
            if (isCancelled()) {
                throw new InterruptedException();
            }
            Thread.sleep(1000L);
        }
    }

    /**
     * onError runs on the background thread inside doInBackground, whereas onSuccess runs on the
     * main thread through onPostExecute. onError receives null when the package or dataset name is
     * empty.
     */
    public interface processTaskCallback {
        void onSuccess();

        void onError(Exception e);
    }

    private class NoSubTasksException extends Exception {
        NoSubTasksException(String description) {
            super(description);
        }
    }

    /**
     * Thrown with no message when two hours pass without a new sub-task result, and reported
     * through onError like any other exception.
     */
    public class SubTaskTimeOutException extends Exception {
    }
}
