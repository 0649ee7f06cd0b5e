package au.com.ixvoza.dreamlabapp.workflow.calculation

import android.os.Process
import au.com.ixvoza.dreamlabsdk.Algorithm
import au.com.ixvoza.dreamlabsdk.compute
import timber.log.Timber

/**
 * A WorkProcessor executes a single job within the examination of the specified [datasetName] by the
 * specified [packageName] using the specified [algorithm]. The dataset and
 * package files can be found at the specified [datasetFilePath] and [packageFilePath], respectively.
 * Results are written to the file specified by [resultsFilePath].
 */
class WorkProcessor(
    private val id: String,
    private val algorithm: Algorithm,
    private val packageName: String,
    private val datasetName: String,
    private val packageFilePath: String,
    private val datasetFilePath: String,
    private val resultsFilePath: String
) : Runnable {

    // Runs the computation on a lowest-priority thread; failures are logged.
    override fun run() {
        // 19 is the lowest thread priority on Android, so computation yields to foreground work.
        Process.setThreadPriority(19)

        // Any exception is logged and swallowed, so the thread running this job never fails
        // because of it.
        try {
            compute(algorithm, packageFilePath, datasetFilePath, resultsFilePath)
        } catch (e: Exception) {
            Timber.e(e,
                "Computation failed for $packageName.$datasetName using algorithm ${algorithm.name}."
            )
        }
    }

    /**
     * Identifies the job by its id in logs and executor output.
     */
    override fun toString() = id
}
