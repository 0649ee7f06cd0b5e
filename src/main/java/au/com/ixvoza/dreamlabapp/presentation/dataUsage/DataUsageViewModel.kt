/*
 * Backs a data-usage settings screen in which the mobile and Wi-Fi bars hold positions (indices)
 * into quota maps, and each position is mapped to a label value and, for mobile, a message value.
 * Every bar change is saved as a quota, pending quotas are applied and the app-logic workflow is
 * triggered. Roaming is kept both in LiveData and in currentRoamingStatus, so repeated values
 * cause no repository write. The init block must build the derived LiveData and the observers
 * before registering them with observeForever, and onCleared removes them.
 */
package au.com.ixvoza.dreamlabapp.presentation.dataUsage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabapp.domain.contract.DataUsageRepository
import au.com.ixvoza.dreamlabapp.util.AppConstants
import au.com.ixvoza.dreamlabapp.util.NetworkManager
import au.com.ixvoza.dreamlabapp.util.ui.Event
import au.com.ixvoza.dreamlabapp.workflow.WorkflowManager
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger
import javax.inject.Inject
import kotlinx.coroutines.launch

class DataUsageViewModel @Inject constructor(
    val repository: DataUsageRepository,
    private val networkManager: NetworkManager,
    private val workflowManager: WorkflowManager
) : ViewModel() {
    /*  Mobile data: Quota values and labels  */
    private val mobileDataMap = AppConstants.MOBILE_DATA_MAP
    /**
     * Holds an index into MOBILE_DATA_MAP, not a quota: keyAt turns it into the stored quota and
     * valueAt into the label.
     */
    val mobileDataBar = MutableLiveData<Int>()
    val mobileBarLabel: LiveData<Int>
    private val mobileDataBarObserver: Observer<Int>

    /*  WI-FI data: Quota values and labels  */
    private val wifiDataMap = AppConstants.WIFI_DATA_MAP
    val wifiDataBar = MutableLiveData<Int>()
    val wifiBarLabel: LiveData<Int>
    private val wifiDataBarObserver: Observer<Int>

    /*  Data Messages  */
    private val messageDataMap = AppConstants.MESSAGE_DATA_MAP
    val mobileDataMessage: LiveData<Int>
    val dataFreeMessage = Research.getDataFreeString()
    val dataUsageDetails = Research.getSettingDataUsage()

    /* Roaming enable status */
    private var currentRoamingStatus: Boolean
    val roamingStatus: MutableLiveData<Boolean>
    private val roamingStatusObserver: Observer<Boolean>

    /**
     * Wrapped in Event so that a single roaming switch-on is delivered as one notification.
     */
    private val _onRoamingEnabledEvent = MutableLiveData<Event<Unit>>()
    val onRoamingEnabledEvent: LiveData<Event<Unit>>
        get() = _onRoamingEnabledEvent

    /**
     * The field is updated before the LiveData is set, so the roamingStatusObserver then sees an
     * equal value and does nothing. Changes made through this method are saved but never raise
     * onRoamingEnabledEvent.
     */
    fun setRoamingStatus(status: Boolean) {
        if (status != currentRoamingStatus) {
            currentRoamingStatus = status
            repository.setRoamingEnabled(status)
            roamingStatus.value = currentRoamingStatus
        }
    }

    fun isRoamingEnableInPhoneSettings() = networkManager.isRoamingEnabledInPhoneSettings()

    /*
        * Retrieve value for mobile data quota (limit)
        * Set default value for mobile quota (250 Mb) if no value is found
     */
    init {
        mobileBarLabel = mobileDataBar.map { mobileDataMap.valueAt(it) }
        mobileDataMessage = mobileDataBar.map { messageDataMap.valueAt(it) }
        wifiBarLabel = wifiDataBar.map { wifiDataMap.valueAt(it) }


        /*
           * Observer on bar position change
           * Save quota and apply pending quotas
        */
        mobileDataBarObserver = Observer<Int> { barPosition ->
            viewModelScope.launch {
                // This also runs for the first value loaded from storage, so opening the screen
                // rewrites the same quota and triggers the workflow once per bar.
                repository.setMobileUsageQuota(mobileDataMap.keyAt(barPosition).toLong())
                repository.applyPendingQuotas()
                workflowManager.trigger(WorkflowTrigger.APP_LOGIC)
            }

        }
        wifiDataBarObserver = Observer<Int> { barPosition ->
            viewModelScope.launch {
                repository.setWifiUsageQuota(wifiDataMap.keyAt(barPosition).toLong())
                repository.applyPendingQuotas()
                workflowManager.trigger(WorkflowTrigger.APP_LOGIC)
            }
        }

        currentRoamingStatus = repository.isRoamingEnabled()
        // Starts equal to currentRoamingStatus, so the first dispatch to roamingStatusObserver on
        // registration is a no-op.
        roamingStatus = MutableLiveData<Boolean>().apply { value = currentRoamingStatus }
        // Handles values written straight into roamingStatus: it saves them, and it raises the
        // one-shot event only when roaming turns on, not when it turns off.
        roamingStatusObserver = Observer<Boolean> { status ->
            if (status != currentRoamingStatus) {
                currentRoamingStatus = status
                repository.setRoamingEnabled(status)
                if (status) {
                    _onRoamingEnabledEvent.value = Event()
                }
            }
        }

        viewModelScope.launch {
            // A stored quota that is not a key in the map (indexOfKey gives -1) is read as unset.
            val mobileQuotaIndex = if (repository.isMobileUsageQuotaSet()) {
                // With no stored quota, or one missing from the map, the bar starts at
                // POSITION_250MB, i.e. index 2.
                mobileDataMap.indexOfKey(repository.getMobileUsageQuota().toInt()).takeIf { it >= 0 } ?: POSITION_250MB
            } else POSITION_250MB
            mobileDataBar.value = mobileQuotaIndex

            val wifiQuotaIndex = if (repository.isWifiUsageQuotaSet()) {
                wifiDataMap.indexOfKey(repository.getWifiUsageQuota().toInt()).takeIf { it >= 0 } ?: POSITION_MAX_WIFI
            } else POSITION_MAX_WIFI
            wifiDataBar.value = wifiQuotaIndex
        }

        // observeForever has no lifecycle owner, so these observers stay attached until onCleared
        // removes them.
        mobileDataBar.observeForever(mobileDataBarObserver)
        wifiDataBar.observeForever(wifiDataBarObserver)
        roamingStatus.observeForever(roamingStatusObserver)
    }

    override fun onCleared() {
        mobileDataBar.removeObserver(mobileDataBarObserver)
        wifiDataBar.removeObserver(wifiDataBarObserver)
        roamingStatus.removeObserver(roamingStatusObserver)
        super.onCleared()
    }

    companion object {
        /**
         * These are the default bar indices into MOBILE_DATA_MAP and WIFI_DATA_MAP, used when no
         * valid stored quota exists.
         */
        const val POSITION_250MB = 2
        const val POSITION_MAX_WIFI = 4
    }
}
