/*
 * Exposes the Wi-Fi and mobile usage quotas, the roaming flag and the data-exceeded check behind
 * the DataUsageRepository contract. Every getter and setter passes straight through to the local
 * data source. Only applyPendingQuotas suspends, and it wraps failures in a Result.
 */
package au.com.ixvoza.dreamlabapp.data.repository

import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalDataUsageDataSource
import au.com.ixvoza.dreamlabapp.data.map
import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.contract.DataUsageRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataUsageRepositoryImpl @Inject constructor(
    private val local: LocalDataUsageDataSource
) : DataUsageRepository {

    override fun isWifiUsageQuotaSet(): Boolean = local.isWifiUsageQuotaSet()

    override fun isMobileUsageQuotaSet(): Boolean = local.isMobileUsageQuotaSet()

    override fun setMobileUsageQuota(value: Long) {
        // The value is stored as given, with no range check here.
        local.mobileUsageQuota =
            value
    }

    override fun setWifiUsageQuota(value: Long) {
        local.wifiUsageQuota =
            value
    }

    override fun getMobileUsageQuota(): Long = local.mobileUsageQuota

    override fun getWifiUsageQuota(): Long = local.wifiUsageQuota

    override fun setRoamingEnabled(value: Boolean) {
        local.isRoamingEnabled = value
    }

    override fun isRoamingEnabled(): Boolean = local.isRoamingEnabled

    override fun isDataExceeded(): Boolean = local.isDataExceeded()

    /**
     * Any exception from the local step becomes Result.failure built with map(e), so callers never
     * see a throw.
     */
    override suspend fun applyPendingQuotas(): Result<Unit> {
        return try {
            local.applyPendingQuotas()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(map(e))
        }
    }
}
