/*
 * Decides whether a project may be powered now and, when it may not, which condition explains
 * that. Both public methods read the same power, network, data-usage and preference sources
 * through private helpers, so each call reflects current device state. isEligibleToPower also
 * requires a completed walkthrough and an available project status, which needs a suspending
 * use-case call.
 */
package au.com.ixvoza.dreamlabapp.workflow

import android.content.Context
import au.com.ixvoza.dreamlabapp.domain.entity.ProjectStatus
import au.com.ixvoza.dreamlabapp.domain.usecase.GetProjectStatusUseCase
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
import au.com.ixvoza.dreamlabapp.util.NetworkManager
import au.com.ixvoza.dreamlabapp.util.PowerManager
import au.com.ixvoza.dreamlabapp.util.Preferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Validates whether the user should be powering a project.
 */
@Singleton
class PowerEligibilityValidator @Inject constructor(
    private val powerManager: PowerManager,
    private val networkManager: NetworkManager,
    private val getProjectStatusUseCase: GetProjectStatusUseCase,
    private val preferences: Preferences,
    private val context: Context
) {

    /**
     * Checks if the user should be powering a project right now.
     *
     * @return true if ALL eligibility conditions are met, false otherwise
     */
    suspend fun isEligibleToPower(): Boolean {
        // Conditions are checked left to right and stop at the first false one, so the suspending
        // project status query runs only after every local device and preference check has passed.
        // Once the user has started powering, a battery below the limit no longer blocks
        // eligibility.
        return preferences.isWalkthroughCompleted &&
                isCharging() &&
                (isBatteryAboveLimit() || preferences.isUserPoweringStarted) &&
                isTempOk() &&
                networkManager.isNetworkAvailable() &&
                isProjectStatusValid() &&
                !isDataExceeded() &&
                !isUserPoweringStopped()
    }

    /**
     * Returns the reason why the user can't power right now.
     */
    fun getNotPoweringReason(): NotPoweringReason {
        // The first matching branch wins, so with data exceeded and no network the result is
        // NO_DATA. Walkthrough completion and project status are not consulted here, so NONE can
        // be returned while isEligibleToPower is false.
        return when {
            isDataExceeded() ->
                NotPoweringReason.NO_DATA

            !isNetworkAvailable() ->
                NotPoweringReason.NO_NETWORK

            !isCharging() ->
                NotPoweringReason.POWER_DISCONNECTED

            !isTempOk() ->
                NotPoweringReason.TEMP_EXCEEDED

            isUserPoweringStopped() ->
                NotPoweringReason.USER_STOPPED

            // Low battery is reported only if the user has not already started powering, matching
            // the battery rule in isEligibleToPower.
            !isBatteryAboveLimit() && !preferences.isUserPoweringStarted ->
                NotPoweringReason.LOW_BATTERY

            preferences.isUserPoweringStarted ->
                NotPoweringReason.NONE

            else ->
                NotPoweringReason.NONE
        }
    }


    private fun isCharging(): Boolean =
        powerManager.isCharging()

    private fun isTempOk(): Boolean =
        powerManager.isTempOk()

    private fun isNetworkAvailable(): Boolean =
        networkManager.isNetworkAvailable()

    private fun isBatteryAboveLimit() =
        powerManager.isChargedEnough()

    private fun isDataExceeded() =
        DataUsageHelper.isDataExceeded(context)

    private fun isUserPoweringStopped() =
        preferences.isUserPoweringStopped

    /**
     * Any status other than PROJECTS_AVAILABLE makes the user ineligible to power.
     */
    private suspend fun isProjectStatusValid(): Boolean {
        val status = getProjectStatusUseCase.execute()
        return status == ProjectStatus.PROJECTS_AVAILABLE
    }
}
