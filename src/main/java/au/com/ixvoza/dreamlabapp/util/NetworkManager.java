package au.com.ixvoza.dreamlabapp.util;

import android.content.ContentResolver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Network state for the workflow, and the user's choice to compute while roaming.
 */
public class NetworkManager {

    private static final String PREF_ROAMING_ENABLED = "userdetails.PREF_ROAMING_ENABLED";

    private final TelephonyManager telephonyManager;
    private final ConnectivityManager connectivityManager;
    private final ContentResolver contentResolver;

    @Inject
    public NetworkManager(TelephonyManager telephonyManager, ConnectivityManager connectivityManager,
                          ContentResolver contentResolver) {
        this.telephonyManager = telephonyManager;
        this.connectivityManager = connectivityManager;
        this.contentResolver = contentResolver;
    }

    /**
     * True when a network is connected or connecting; a mobile network while roaming counts only
     * when the user allowed roaming.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // A connecting network counts as available.
        if (netInfo == null || !netInfo.isAvailable() || !netInfo.isConnectedOrConnecting()) return false;
        // Every network type other than Wi-Fi is checked against the phone's roaming state.
        boolean roaming = netInfo.getType() != ConnectivityManager.TYPE_WIFI && telephonyManager.isNetworkRoaming();
        return !roaming || isRoamingEnabled();
    }

    public boolean isRoamingEnabled() {
        // Roaming is off until the user turns it on.
        return StorageUtil.getBooleanPref(PREF_ROAMING_ENABLED, false);
    }

    public void setRoamingEnabled(boolean enabled) {
        // A failure to store is only logged; the caller is not told.
        try {
            StorageUtil.setPref(PREF_ROAMING_ENABLED, enabled);
        } catch (IOException e) {
            Timber.e(e, "Unable to store the roaming choice");
        }
    }

    /** The phone's own data roaming setting. */
    public boolean isRoamingEnabledInPhoneSettings() {
        // A missing setting reads as 0. Only the value 1 counts as on.
        return Settings.Global.getInt(contentResolver, Settings.Global.DATA_ROAMING, 0) == 1;
    }
}
