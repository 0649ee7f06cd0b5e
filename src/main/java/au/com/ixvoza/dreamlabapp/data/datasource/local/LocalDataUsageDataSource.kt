/*
 * Gathers the mobile and wifi quotas, roaming flag and quota-exceeded check behind one injected
 * singleton, forwarding each call to DataUsageHelper or NetworkManager and keeping no state
 * itself.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local

import android.content.Context
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper
import au.com.ixvoza.dreamlabapp.util.NetworkManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalDataUsageDataSource @Inject constructor(
    private val context: Context,
    private val networkManager: NetworkManager
) {
    /**
     * Reads and writes go straight through on every access, so the value is never cached here.
     */
    var mobileUsageQuota: Long
        get() = DataUsageHelper.getMobileUsageQuota()
        set(value) = DataUsageHelper.setMobileUsageQuota(value)

    fun isMobileUsageQuotaSet(): Boolean = DataUsageHelper.isMobileUsageQuotaSet()

    var wifiUsageQuota: Long
        get() = DataUsageHelper.getWifiUsageQuota()
        set(value) = DataUsageHelper.setWifiUsageQuota(value)

    fun isWifiUsageQuotaSet(): Boolean = DataUsageHelper.isWifiUsageQuotaSet()

    var isRoamingEnabled: Boolean
        get() = networkManager.isRoamingEnabled()
        set(value) = networkManager.setRoamingEnabled(value)

    fun isDataExceeded(): Boolean = DataUsageHelper.isDataExceeded(context)

    /**
     * Which quotas are pending, and how they apply, is decided entirely by DataUsageHelper.
     */
    fun applyPendingQuotas() = DataUsageHelper.applyPendingQuotas()
}
