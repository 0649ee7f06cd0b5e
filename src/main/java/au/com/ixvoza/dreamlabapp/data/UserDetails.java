/*
 * Stores and reads per-install settings through StorageUtil's static preference methods: an API
 * key, an app UUID, an analytics reporting flag and a flag for whether install referrer data was
 * handled. Every member is static, so all callers share the same stored values. The two flag
 * setters catch IOException and only log it, while setApiKey and getAppUUID pass it on to the
 * caller.
 */
package au.com.ixvoza.dreamlabapp.data;

import au.com.ixvoza.dreamlabapp.util.StorageUtil;

import java.io.IOException;
import java.util.UUID;

import timber.log.Timber;

/**
 *
 * Model data class to handle user details
 */
public class UserDetails {

    private static final String PREF_USERDETAILS_REPORTING = "userdetails.reporting";

    public static final String PREF_USER_STOPPED = "userdetails.PREF_USER_STOPPED";

    private static final String PREF_API_KEY = "userdetails.PREF_API_KEY";

    private static final String PREF_INSTALL_REFERRER_PROCESSED = "userdetails.PREF_REFERRER_PROCESSED";

    private static final String PREF_APP_UUID = "app.uuid";

    /**
     *  API Key Getter/Setter
     */
    public static String getApiKey() {
        return StorageUtil.getStringPref(PREF_API_KEY);
    }
    public static void setApiKey(String apiKey) throws IOException {
        StorageUtil.setPref(PREF_API_KEY, apiKey);
    }

    /**
     * Creates the UUID lazily: the first call with nothing stored makes a random one and saves it,
     * and later calls return the saved value. If saving throws, the exception leaves before the
     * return, and the next call generates a different UUID.
     */
    public static String getAppUUID() throws IOException{
        String uuid = StorageUtil.getStringPref(PREF_APP_UUID);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            StorageUtil.setPref(PREF_APP_UUID, uuid);
        }
        Timber.d("UUID: " + uuid);
        return uuid;
    }

    /**
     * Whether reporting analytics is enabled
     */
    public static boolean isReportingAnalyticsEnabled() {
        // Defaults to true, so reporting counts as enabled until false has been saved.
        return StorageUtil.getBooleanPref(PREF_USERDETAILS_REPORTING, true);
    }

    public static void setReportingAnalyticsEnabled(boolean reportingEnabled) {
        try {
            StorageUtil.setPref(PREF_USERDETAILS_REPORTING, reportingEnabled);
        } catch (IOException e) {
            Timber.e(e, "error saving push notification enabled");
        }
    }

    /**
     * Whether the app has successfully processed install referrer data
     */
    public static boolean isInstallReferrerProcessed() {
        // Defaults to false until setInstallReferrerProcessed(true) has been saved.
        return StorageUtil.getBooleanPref(PREF_INSTALL_REFERRER_PROCESSED, false);
    }

    public static void setInstallReferrerProcessed(boolean value) {
        try {
            StorageUtil.setPref(PREF_INSTALL_REFERRER_PROCESSED, value);
        } catch (IOException e) {
            Timber.e(e, "error saving install referrer preference");
        }
    }
}
