/*
 * Shows an elapsed-time clock and spinner while the compute workflow runs, and leaves when it
 * stops. onResume registers a receiver for workflow-change and power-change broadcasts, then reads
 * AppStatusReceiver: if running it starts the clock, if never started it opens the dashboard and
 * finishes, and otherwise it shows the elapsed time without starting the clock. onPause
 * unregisters the receiver and marks the clock runnable as in the background. The runnable
 * refreshes the display and reposts itself on the main-thread Handler each second while the
 * workflow runs and the screen is in front.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import au.com.ixvoza.dreamlabapp.AppStatusReceiver;
import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabsdk.TimeHelper;
import au.com.ixvoza.dreamlabsdk.compute.DataUsageHelper;
import au.com.ixvoza.dreamlabsdk.compute.WorkflowService;

import com.facebook.appevents.AppEventsLogger;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import timber.log.Timber;

public class ProcessingActivity extends Activity
                                implements StatusbarFragment.OnFragmentInteractionListener {


    /**
     * One second between refreshes, matching the whole-second display.
     */
    private static final long CLOCK_REFRESH_DELAY_MS = 1000;

    private CircularProgressView mProgressView;

    private TextView mHrsView, mMinsView, mSecsView;
    /**
     * Created with the activity on the main thread, so posted runs happen on the UI thread and may
     * touch views.
     */
    private Handler mHandler = new Handler();
    private ClockUpdateRunnable clocker = new ClockUpdateRunnable();

    private WorkflowStatusReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing);

        // The spinner's indeterminate flag doubles as the clock's running marker that startClock
        // checks.
        mProgressView = (CircularProgressView) findViewById(R.id.progress_view);
        //always false at start
        mProgressView.setIndeterminate(false);

        mSecsView = (TextView)findViewById(R.id.processing_layout_time_C_value);
        mMinsView = (TextView)findViewById(R.id.processing_layout_time_B_value);
        mHrsView =  (TextView)findViewById(R.id.processing_layout_time_A_value);
    }

    protected void onResume() {
        super.onResume();

        Timber.d("onResume");

        //register for workflow start/stop
        mReceiver = new WorkflowStatusReceiver();
        // A new receiver on each resume, paired with the unregister in onPause.
        IntentFilter filter = new IntentFilter("action.workflow.change");
        filter.addAction("au.com.ixvoza.dreamlabsdk.ACTION_POWER_CHANGED");
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // inform clock updater we're foreground
        clocker.inForeground(true);

        //if we're already in a processing, use it
        if (AppStatusReceiver.isWorkflowRunning()) {
            Timber.d("Already PROCESSING time: %d", AppStatusReceiver.getTimeTracker().getCurrentElapsedTime());
            startClock();
        }

        //if not processing at all, go the dashboard
        else if (!AppStatusReceiver.isWorkflowStarted()) {
            Timber.d("NOT processing need dashboard");
            // finish follows so that back does not return to this screen; the quota settings
            // screen opens on top when the current interface is over quota.
            showDashboard(DataUsageHelper.isNetworkQuotaForCurrentInterfaceExceeded(getApplicationContext()));
            finish();
        }

        // Must have been paused.  Make sure clock is displaying current time
        // but stopped
        else {
            Timber.d("paused, making sure clock is displaying elapsed time but also is stopped");
            // Elapsed time is divided by 1000 to give whole seconds for the display.
            updateClockDisplay(AppStatusReceiver.getTimeTracker().getCurrentElapsedTime() / 1000);
        }

        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Timber.d("onPause");

        // A run already queued still fires once; seeing the background flag, it stops the spinner
        // instead of reposting, and the next startClock can then start again.
        clocker.inForeground(false);
        unregisterReceiver(mReceiver);

        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    private void showDashboard(boolean isOverquota) {
        Intent i = new Intent(this, DashboardActivity.class);
        startActivity(i);

        if (isOverquota) {
            Intent intent = new Intent(this, DataQuotaSettingsActivity.class);
            startActivity(intent);
        }
    }

    private void showThankyou() {
        Intent i = new Intent(this, ThankyouActivity.class);
        startActivity(i);
    }

    private class WorkflowStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action.workflow.change".equals(intent.getAction())) {
                // Status arrives as an enum ordinal; a missing extra gives -1 and is ignored like
                // any out-of-range value, so sender and receiver need the same enum order.
                int ordinal = intent.getIntExtra("extra.workflow.status",-1);
                WorkflowService.WorkflowStatus[] statuses = WorkflowService.WorkflowStatus.values();
                if (ordinal < 0 || ordinal >= statuses.length) {
                    Timber.w("ignoring unknown workflow status %d", ordinal);
                    return;
                }
                WorkflowService.WorkflowStatus status = statuses[ordinal];
                Timber.d("received status %s", status);

                // A bad reason drops the whole broadcast, even one with a RUNNING status.
                ordinal = intent.getIntExtra("extra.workflow.reason",-1);
                WorkflowService.WorkflowReason[] reasons = WorkflowService.WorkflowReason.values();
                if (ordinal < 0 || ordinal >= reasons.length) {
                    Timber.w("ignoring unknown workflow reason %d", ordinal);
                    return;
                }
                WorkflowService.WorkflowReason reason = reasons[ordinal];
                Timber.d("received reason %s", reason);

                switch (status) {
                    case RUNNING:
                        // A no-op if the clock is already running.
                        startClock();
                        break;
                    case STOPPED:
                        if (reason == WorkflowService.WorkflowReason.DATA_OVERQUOTA) {
                            showDashboard(true);
                        }
                        else {
                             showThankyou();
                        }

                        break;
                }
            }
            else if ("au.com.ixvoza.dreamlabsdk.ACTION_POWER_CHANGED".equals(intent.getAction())) {
                //cancel in-flight "race" notifications
                NotificationManager nm =
                        (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Clears every notification this app has shown before moving to the thank-you
                // screen.
                nm.cancelAll();
                startActivity(new Intent(context, ThankyouActivity.class));

                Intent i = new Intent("action.workflow.change");
                // Announces the stop with POWER_DISCONNECTED as reason, using the same ordinal
                // encoding the receiver reads above.
                i.putExtra("extra.workflow.status",WorkflowService.WorkflowStatus.STOPPED.ordinal());
                i.putExtra("extra.workflow.reason",WorkflowService.WorkflowReason.POWER_DISCONNECTED.ordinal());
                getApplicationContext().sendBroadcast(i);
            }
        }
    }


    /**
     * Only the first call since the spinner last stopped starts the animation and queues a
     * refresh, so repeated RUNNING broadcasts do not stack runs.
     */
    private void startClock() {
        if (!mProgressView.isIndeterminate()) {
            mProgressView.setIndeterminate(true);
            mProgressView.startAnimation();
            mHandler.postDelayed(clocker, CLOCK_REFRESH_DELAY_MS);
        }
    }

    private void updateClockDisplay(long elapsedTimeInSec) {
        TimeHelper t = new TimeHelper(elapsedTimeInSec);
        // %02d pads to two digits, so 5 shows as 05.
        mSecsView.setText(String.format("%02d", t.getSeconds()));
        mMinsView.setText(String.format("%02d",t.getMinutes()));
        mHrsView.setText(String.format("%02d",t.getHours()));
    }

    private class ClockUpdateRunnable implements Runnable {
        private boolean mInForeground = false;

        synchronized void inForeground(boolean inForegrond) {
            this.mInForeground = inForegrond;
        }

        public void run() {
            //update
            updateClockDisplay(AppStatusReceiver.getTimeTracker().getCurrentElapsedTime()/1000);

            //requeue if still processing and we're in the foreground
            synchronized (ProcessingActivity.this) {
                // Reposts only while the workflow runs and the screen is in front; otherwise the
                // spinner stops, which also lets startClock restart the loop later.
                if (AppStatusReceiver.isWorkflowRunning()&& mInForeground) {
                    //repost
                    mHandler.postDelayed(clocker, CLOCK_REFRESH_DELAY_MS);
                }
                else {
                    //turn off spinner
                    mProgressView.setIndeterminate(false);
                }
            }
        }
    }
}
