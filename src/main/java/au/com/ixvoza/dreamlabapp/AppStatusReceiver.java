/*
 * Tracks the compute workflow's status from broadcasts and reflects it in a shared time tracker, a
 * status notification and an optional status bar fragment. Nothing happens until the walkthrough
 * is complete. For the workflow-change action, onReceive reads the status ordinal, stores it in
 * the static sLastStatus and starts, stops or pauses the TimeTracker. It then reads the reason
 * ordinal to pick the notification text, or clears notifications once the workflow is no longer
 * running or paused. Status writes and the static query methods lock the class object, so other
 * threads read one consistent status.
 */
package au.com.ixvoza.dreamlabapp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import au.com.ixvoza.dreamlabapp.ui.DashboardActivity;
import au.com.ixvoza.dreamlabapp.ui.StatusbarFragment;
import au.com.ixvoza.dreamlabsdk.PowerReceiver;
import au.com.ixvoza.dreamlabsdk.TimeTracker;
import au.com.ixvoza.dreamlabsdk.compute.DataUsageHelper;
import au.com.ixvoza.dreamlabsdk.compute.WorkflowService;

import timber.log.Timber;

public class AppStatusReceiver extends BroadcastReceiver {

    /**
     * Sentinel for a missing int extra; because it is negative it also fails the ordinal range
     * checks below.
     */
    private static final int DEFAULT_INT = -1;
    /**
     * Static, so every receiver instance, DebugReceiver and GAEventHelper all read and drive the
     * same tracker.
     */
    private static final TimeTracker sTimeTracker = new TimeTracker("dreamlab");
    /**
     * Starts as STOPPED, so queries made before any broadcast report the workflow as not running.
     */
    private static WorkflowService.WorkflowStatus sLastStatus = WorkflowService.WorkflowStatus.STOPPED;

    /**
     * Set by addStatusbarFragment and cleared by removeStatusbarFragment; while it is null, no
     * fragment is refreshed.
     */
    private static StatusbarFragment sSBF;

    /**
     * The same id is used for notify and as the PendingIntent request code, so each new
     * notification replaces the previous one.
     */
    private static final int APP_NOTIFY_ID = 12345;
    private PendingIntent mPendingIntent;

    public static TimeTracker getTimeTracker() {
        return sTimeTracker;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Timber.d("got intent: %s", intent);

        if (DataUsageHelper.isWalkThroughCompleted()) {
            if ("action.workflow.change".equals(intent.getAction())) {
                int pos = intent.getIntExtra("extra.workflow.status", DEFAULT_INT);
                // Rejects out-of-range ordinals, including the -1 default for an absent extra,
                // before values() is indexed.
                if (pos < 0 || pos >= WorkflowService.WorkflowStatus.values().length) {
                    Timber.e("invalid status extra: %d", pos);
                    return;
                }
                // Writes under the same class lock that the static synchronized getters take.
                synchronized (getClass()) {
                    sLastStatus = WorkflowService.WorkflowStatus.values()[pos];
                }

                // A status without a case here leaves the tracker untouched.
                switch (sLastStatus) {
                    case RUNNING:
                        sTimeTracker.start();
                        break;

                    case STOPPED:
                        sTimeTracker.stop();
                        break;

                    case PAUSED:
                        sTimeTracker.pause();
                        break;
                }


                // Reuses pos for the reason ordinal.
                pos = intent.getIntExtra("extra.workflow.reason", DEFAULT_INT);

                // A missing reason is logged here and then also rejected by the range check below.
                if (pos == DEFAULT_INT) {
                    Timber.e("missing reason extra for %s", sLastStatus);
                }

                if (pos < 0 || pos >= WorkflowService.WorkflowReason.values().length) {
                    Timber.e("invalid reason extra: %d", pos);
                    return;
                }

                final WorkflowService.WorkflowReason reason = WorkflowService.WorkflowReason.values()[pos];
                Timber.d("received status: %s reason %s", sLastStatus, reason);

                synchronized (getClass()) {
                    // Running and paused both keep a notification; showNotification makes it
                    // ongoing with progress only when running.
                    if (isWorkflowRunning() || isWorkflowPaused()) {
                        switch (reason) {
                            case STARTING:
                                showNotification(context, context.getResources().getString(R.string.processing_disconnect_from_pwr));
                                break;
                            case REQUESTING_DATA:
                                showNotification(context, context.getResources().getString(R.string.processing_disconnect_from_pwr));
                                break;
                            case PROCESSING_DATA:
                                showNotification(context, context.getResources().getString(R.string.processing_disconnect_from_pwr));
                                break;
                            case DATA_OVERQUOTA:
                                showNotification(context, context.getResources().getString(R.string.processing_notification_quota_exceeded));
                                break;
                            case BATTERY_LOW:
                                showNotification(context, context.getResources().getString(R.string.processing_waiting_for_batt_level));
                                break;
                            case SERVER_ERROR:
                                showNotification(context, context.getResources().getString(R.string.processing_waiting_for_network));
                                break;
                            case SENDING_DATA:
                                showNotification(context, context.getResources().getString(R.string.processing_disconnect_from_pwr));
                                break;

                            default:
                                Timber.e("unknown status extra: %s", sLastStatus);
                                break;
                        }
                    } else {
                        // workflow has stopped.  Clear any notifications that may exist
                        hideNotification(context);
                    }
                }
            }

            // Runs after any broadcast that passes the walkthrough check, not only workflow
            // changes, unless an invalid extra returned early.
            if (sSBF != null) {
                sSBF.updateStatusText(PowerReceiver.isBatteryChargedEnough(), PowerReceiver.isPowerConnected(), DataUsageHelper.isNetworkQuotaForCurrentInterfaceExceeded(context), DataUsageHelper.haveConnectivity(context));
            }
        }
    }

    private void startActivity(Context cxt, Class activity) {
        Intent intent = new Intent(cxt, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cxt.startActivity(intent);
    }

    public static void addStatusbarFragment(StatusbarFragment sbf) {
        sSBF = sbf;
    }

    public static void removeStatusbarFragment() {
        sSBF = null;
    }

    /**
     * Paused counts as started only while the tracker reports more than zero current elapsed time.
     */
    public static synchronized boolean isWorkflowStarted() {
        return isWorkflowRunning() || (WorkflowService.WorkflowStatus.PAUSED == sLastStatus && (AppStatusReceiver.getTimeTracker().getCurrentElapsedTime() > 0));
    }

    public static synchronized boolean isWorkflowRunning() {
        return WorkflowService.WorkflowStatus.RUNNING == sLastStatus;
    }

    public static synchronized boolean isWorkflowPaused() {
        return WorkflowService.WorkflowStatus.PAUSED == sLastStatus;
    }

    /**
     * Builds a notification with the given text that opens DashboardActivity in a new task when
     * tapped.
     */
    private void showNotification(Context context, String contentText) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        mBuilder.setSmallIcon(R.drawable.icon_cloud)
                .setContentTitle(context.getApplicationContext().getString(R.string.app_name))
                .setContentText(contentText)
                .setColor(context.getApplicationContext().getResources().getColor(R.color.dl_dashboard_stats_background));

        // While running, the title changes, the notification becomes ongoing and shows an
        // indeterminate progress bar, so the 10 and 1 values are not drawn.
        if (isWorkflowRunning()) {
            mBuilder.setContentTitle(context.getApplicationContext().getString(R.string.processing_youre_powering_dreamlab))
                    .setOngoing(true)
                    .setProgress(10, 1, true);
        }


        Intent i = new Intent(context, DashboardActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT updates an existing PendingIntent with the same request code instead
        // of creating a second one.
        mPendingIntent = PendingIntent.getActivity(context.getApplicationContext(), APP_NOTIFY_ID, i, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(mPendingIntent);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(APP_NOTIFY_ID, mBuilder.build());
    }

    /**
     * cancelAll removes every notification this app has posted, not only APP_NOTIFY_ID.
     */
    private void hideNotification(Context context) {
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.cancelAll();
    }
}
