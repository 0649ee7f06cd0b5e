/*
 * Keeps separate Wi-Fi and mobile quotas, each with its own set and is-set checks, plus a roaming
 * flag; only applying pending quotas suspends and returns a Result.
 */
package au.com.ixvoza.dreamlabapp.domain.contract

import au.com.ixvoza.dreamlabapp.domain.Result

interface DataUsageRepository {
    fun isWifiUsageQuotaSet(): Boolean

    fun isMobileUsageQuotaSet(): Boolean

    fun setMobileUsageQuota(value: Long)

    fun setWifiUsageQuota(value: Long)

    fun getMobileUsageQuota(): Long

    fun getWifiUsageQuota(): Long

    fun setRoamingEnabled(value: Boolean)

    fun isRoamingEnabled(): Boolean

    fun isDataExceeded(): Boolean

    suspend fun applyPendingQuotas(): Result<Unit>
}
