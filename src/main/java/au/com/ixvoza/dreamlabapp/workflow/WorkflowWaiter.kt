package au.com.ixvoza.dreamlabapp.workflow

import javax.inject.Inject
import kotlinx.coroutines.delay

/**
 * When [WorkflowTrigger.POWER_DISCONNECT] or [WorkflowTrigger.NETWORK_DISCONNECT] events arrive
 * while the workflow is running and the device is not eligible to power, they are debounced with
 * a [gracePeriod] to see if the state of the device changes once again.
 */
class WorkflowWaiter @Inject constructor(
    private val powerEligibilityValidator: PowerEligibilityValidator,
) {
    /**
     * Returns at once unless all three conditions hold, so callers can always await it;
     * gracePeriod is in milliseconds, as delay expects.
     */
    suspend fun wait(trigger: WorkflowTrigger, gracePeriod: Long, isWorkflowRunning: Boolean) {
        val power = powerEligibilityValidator.isEligibleToPower()
        val fragile = trigger == WorkflowTrigger.POWER_DISCONNECT || trigger == WorkflowTrigger.NETWORK_DISCONNECT

        // Eligibility is read before the delay, so a change during the grace period is left for
        // the caller to check.
        if (!power && isWorkflowRunning && fragile) delay(gracePeriod)
    }
}
