/*
 * Runs the app's workflow on a periodic background job. WorkManager calls doWork, which gets the
 * workflow manager from the application's component and fires an APP_LOGIC trigger. schedule
 * registers that job once, and it only runs while the device is charging.
 */
package au.com.ixvoza.dreamlabapp.workflow.calculation

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import au.com.ixvoza.dreamlabapp.util.getApp
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger
import java.util.concurrent.TimeUnit

class DreamLabWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        context.getApp()
            .appComponent
            .workflowManager()
            .trigger(WorkflowTrigger.APP_LOGIC)
        // Success is reported whenever trigger returns without throwing, because its outcome is
        // not inspected.
        return Result.success()
    }

    companion object {
        fun schedule(context: Context) {
            val constraints =
                Constraints.Builder()
                    .setRequiresCharging(true)
                    .build()

            val periodicWork =
                PeriodicWorkRequest.Builder(DreamLabWorker::class.java, 15, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build()

            // The KEEP policy leaves existing work under this unique name untouched, so repeated
            // schedule calls don't restart the 15-minute period, the WorkManager minimum.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("DreamLabWorker", ExistingPeriodicWorkPolicy.KEEP, periodicWork)
        }
    }
}
