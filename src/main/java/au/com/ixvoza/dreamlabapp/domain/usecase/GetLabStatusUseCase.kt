/*
 * Reduces the temperature, workflow, network and data-usage checks to one lab status, testing them
 * in a fixed priority order.
 */
package au.com.ixvoza.dreamlabapp.domain.usecase

import au.com.ixvoza.dreamlabapp.domain.contract.DataUsageRepository
import au.com.ixvoza.dreamlabapp.domain.entity.LabStatus
import au.com.ixvoza.dreamlabapp.util.NetworkManager
import au.com.ixvoza.dreamlabapp.util.PowerManager
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager
import javax.inject.Inject

class GetLabStatusUseCase @Inject constructor(
    private val networkManager: NetworkManager,
    private val powerManager: PowerManager,
    private val dataUsageRepository: DataUsageRepository,
    private val workflowManager: WorkflowManager,
) {

    fun execute(): LabStatus {
        // The first matching branch wins, so a temperature problem is reported even while a
        // workflow runs, and a running workflow hides network loss or exceeded data.
        return when {
            !powerManager.isTempOk() -> LabStatus.TEMPERATURE_EXCEEDED
            workflowManager.isWorkflowRunning() -> LabStatus.DREAMLAB_ACTIVE
            !networkManager.isNetworkAvailable() -> LabStatus.NETWORK_LOST
            dataUsageRepository.isDataExceeded() -> LabStatus.DATA_LIMIT_EXCEEDED
            else -> LabStatus.DREAMLAB_INACTIVE
        }
    }
}
