/*
 * Sends Google Analytics events that bucket the user's contribution into labels. It sends one
 * event for cumulative processing time and three for mobile, Wi-Fi and all-interface data usage,
 * each with the same category. Every event goes through the tracker held by DreamlabApp.
 */
package au.com.ixvoza.dreamlabapp;

import android.content.Context;

import au.com.ixvoza.dreamlabsdk.compute.DataUsageHelper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GAEventHelper {
    public static void sendTimeContribution(Context context) {
        // Cumulative time from AppStatusReceiver's shared tracker, bucketed below as seconds.
        String label = getTimeContributionLabel(context, AppStatusReceiver.getTimeTracker().getCumulativeElapsedTime());
        sendGAEvent(context,
                context.getString(R.string.ga_category),
                context.getString(R.string.ga_action_time_processed),
                label);
    }

    public static void sendDataContribution(Context context) {
        String label = getDataContributionLabel(context, DataUsageHelper.getMobileDataUsage());
        sendGAEvent(context,
                context.getString(R.string.ga_category),
                context.getString(R.string.ga_action_data_processed_cellular),
                label);

        label = getDataContributionLabel(context, DataUsageHelper.getWifiDataUsage());
        sendGAEvent(context,
                context.getString(R.string.ga_category),
                context.getString(R.string.ga_action_data_processed_wifi),
                label);

        label = getDataContributionLabel(context, DataUsageHelper.getUsageOnAllInterfaces());
        sendGAEvent(context,
                context.getString(R.string.ga_category),
                context.getString(R.string.ga_action_data_processed_all_data),
                label);
    }

    private static void sendGAEvent(Context context, String category, String action, String label) {
        // The cast throws ClassCastException unless the application object is a DreamlabApp.
        Tracker t = ((DreamlabApp)context.getApplicationContext()).getTracker();
        t.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * Checks thresholds from highest to lowest and takes the first one reached: 16070400 s is 186
     * days, 2678400 s is 31 days, 604800 s is 7 days, 86400 s one day, 28800 s 8 hours, 3600 s one
     * hour and 60 s one minute. For example, 90000 fails 604800 but passes 86400 and gets the
     * 24-hour label. Anything below 60, including zero or negative values, gets the 1-second
     * label.
     */
    private static String getTimeContributionLabel(Context context, long seconds) {
        String label;
        if (seconds >= 16070400) {
            label = context.getString(R.string.ga_action_time_label_186_days);
        } else if (seconds >= 2678400) {
            label = context.getString(R.string.ga_action_time_label_31_days);
        } else if (seconds >= 604800) {
            label = context.getString(R.string.ga_action_time_label_7_days);
        } else if (seconds >= 86400) {
            label = context.getString(R.string.ga_action_time_label_24_hours);
        } else if (seconds >= 28800) {
            label = context.getString(R.string.ga_action_time_label_8_hours);
        } else if (seconds >= 3600) {
            label = context.getString(R.string.ga_action_time_label_1_hour);
        } else if (seconds >= 60) {
            label = context.getString(R.string.ga_action_time_label_1_min);
        } else {
        	label = context.getString(R.string.ga_action_time_label_1_sec);
        }
        return label;
    }

    /**
     * A value of 50 or more takes the first branch; for example, 12 falls through to the final
     * branch.
     */
    private static String getDataContributionLabel(Context context, long dataInMB) {
        String label;
        if (dataInMB >= 50) {
            label = context.getString(R.string.ga_action_time_label_186_days);
        } else if (dataInMB >= 2678400) {
            label = context.getString(R.string.ga_action_time_label_31_days);
        } else {
        	label = context.getString(R.string.ga_action_time_label_7_days);
        }
        return label;
    }
}
