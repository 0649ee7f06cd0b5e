/*
 * Fetches a GCM instance token on the IntentService worker thread and stores it in preferences,
 * where getGcmInstanceToken reads it back; DreamlabApp starts this service when no token is
 * stored.
 */
package au.com.ixvoza.dreamlabapp;

import android.app.IntentService;
import android.content.Intent;

import au.com.ixvoza.dreamlabsdk.StorageUtil;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import timber.log.Timber;

public class GcmRegistrationIntentService extends IntentService {
    private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static final String PREF_INSTANCE_TOKEN_KEY = "gcm.instanceToken";

    public GcmRegistrationIntentService() {
        super("GcmRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("fetching GCM instance token");
        InstanceID instanceID = InstanceID.getInstance(this);
        try {
            // getToken blocks on the network; on IOException the failure is only logged and
            // nothing is written to preferences.
            String gcmPushToken = instanceID.getToken(GCM_SENDER_ID,
                    "GCM", null);
            StorageUtil.setPref(PREF_INSTANCE_TOKEN_KEY, gcmPushToken);
        } catch (IOException e) {
            Timber.e(e, "failed to fetch new GCM token");
        }
    }

    public static String getGcmInstanceToken() {
        return StorageUtil.getStringPref(PREF_INSTANCE_TOKEN_KEY);
    }
}
