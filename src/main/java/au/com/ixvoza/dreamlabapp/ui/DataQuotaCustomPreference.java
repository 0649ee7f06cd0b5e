/*
 * Preference whose summary reports the usage quota in effect. getSummary reads the mobile quota
 * when the key equals the pref_mobile_data_key string and the Wifi quota for any other key, then
 * formats it as a size in MB or as Off.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabsdk.compute.DataUsageHelper;

/**
 * Custom "data quota" Preference class. Its summary shows the mobile or Wifi usage quota
 * taken from DataUsageHelper, or "Off" when no quota is set.
 */
public class DataQuotaCustomPreference extends Preference {

    public DataQuotaCustomPreference(Context context) {
        super(context);
    }

    public DataQuotaCustomPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DataQuotaCustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public CharSequence getSummary() {

        final String mobileDataQuotaPref = getKey();

        long quotaInEffect = -1;

        // Any key other than the mobile one, including a null key, falls through to the Wifi
        // quota.
        if (getContext().getResources().getString(R.string.pref_mobile_data_key).equals(
                mobileDataQuotaPref)) {
            // Mobile
            quotaInEffect = DataUsageHelper.getMobileUsageQuota();

        } else {
            // Wifi
            quotaInEffect = DataUsageHelper.getWifiUsageQuota();
        }

        String displayText = null;
        // Zero or a negative quota shows Off; a quota of 500 shows as 500 MB, the number printed
        // as stored with MB appended.
        if (quotaInEffect > 0) {
            displayText = String.format("%d MB", quotaInEffect);
        } else {
            displayText = String.format("Off");
        }
        return displayText;
    }
}
