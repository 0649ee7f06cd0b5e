/*
 * Shows the user's contributed time and community stats, and hands over to another screen when one
 * applies. On each resume it sends users who have not finished the walkthrough to
 * WalkthroughActivity and opens ProcessingActivity while a workflow is running. It then fills the
 * days, hours and minutes boxes from the app-wide time tracker, registers two receivers and starts
 * DreamlabStatsService, whose local broadcast fills the speed factor and community size. A
 * workflow-change broadcast reporting RUNNING also switches to ProcessingActivity. onPause
 * unregisters both receivers, pairing each registration made in onResume.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import au.com.ixvoza.dreamlabapp.AppStatusReceiver;
import au.com.ixvoza.dreamlabapp.GAEventHelper;
import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabsdk.DreamlabStatsService;
import au.com.ixvoza.dreamlabsdk.TimeHelper;
import au.com.ixvoza.dreamlabsdk.UserDetails;
import au.com.ixvoza.dreamlabsdk.compute.DataUsageHelper;
import au.com.ixvoza.dreamlabsdk.compute.WorkflowService;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;

import java.text.NumberFormat;

import timber.log.Timber;

/**
 * Activity model class for Dashboard Screen in the application.
 */
public class DashboardActivity extends Activity implements StatusbarFragment.OnFragmentInteractionListener {
    /**
     * Request code used each time ProcessingActivity is opened.
     */
    private static final int ACTIVITY_RESULT_CODE = 22;
    /**
     * The injected fields are filled by the generated injector during ButterKnife.inject in
     * onCreate, so they cannot be private and are null before that call.
     */
    @InjectView(R.id.dashboard_layout_time_mins_value)
    TextView mMinsView;

    @InjectView(R.id.dashboard_layout_time_hours_value)
    TextView mHrsView;

    @InjectView(R.id.dashboard_layout_time_days_value)
    TextView mDaysView;

    @InjectView(R.id.dashboard_button_projectinfo)
    ImageButton mButtonProjectInfo;

    @InjectView(R.id.dashboard_button_dashboard)
    ImageButton mButtonDashboard;

    @InjectView(R.id.dashboard_button_settings)
    ImageButton mButtonSettings;

    @InjectView(R.id.dashboard_layout_stats_speed_factor_value)
    TextView mSpeedFactorValue;

    @InjectView(R.id.dashboard_layout_stats_community_size_value)
    TextView mCommunitySizeValue;

    @InjectView(R.id.dashboard_share_icon)
    ImageView mShareIcon;

    /**
     * A new instance is created on every resume; onPause unregisters the one from the latest
     * resume.
     */
    private WorkflowStatusReceiver mReceiver;

    /**
     * Created once in onCreate and reused for every register in onResume and unregister in
     * onPause.
     */
    private StatsChangeReceiver mStatsChangeReciever;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Configuration config = getResources().getConfiguration();
        Timber.d("Screen %d x %d", config.screenHeightDp,config.screenWidthDp);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);
        mStatsChangeReciever = new StatsChangeReceiver();
        AppEventsLogger.activateApp(this);
        GAEventHelper.sendTimeContribution(getApplicationContext());
        GAEventHelper.sendDataContribution(getApplicationContext());

    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume");

        if (!DataUsageHelper.isWalkThroughCompleted()) {
            UserDetails.enablePushNotifications();
            Timber.d("First Run - showing Walkthrough");
            // show walk through
            startActivity(new Intent(this, WalkthroughActivity.class));
            finish();
        }

        if (AppStatusReceiver.isWorkflowStarted()) {
            startActivityForResult(new Intent(this, ProcessingActivity.class), ACTIVITY_RESULT_CODE);
            finish();
        }

        // Dividing by 1000 truncates to whole seconds, e.g. 90061999 becomes 90061.
        long cumulativeTimeInSec =
                AppStatusReceiver.getTimeTracker().getCumulativeElapsedTime() / 1000;
        Timber.d("display cumm time: %d sec",cumulativeTimeInSec);

        TimeHelper time = new TimeHelper(cumulativeTimeInSec);
        // display time contribution box
        mMinsView.setText(String.format("%02d", time.getMinutes()));
        // %02d pads to at least two digits, so 5 shows as 05 while 120 still prints all three
        // digits.
        mHrsView.setText(String.format("%02d", time.getHours()));
        mDaysView.setText(String.format("%02d", time.getDays()));

        // register for stats change
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this.getApplicationContext());
        IntentFilter filtr = DreamlabStatsService.getIntentFilter();
        // Stats arrive through the LocalBroadcastManager of the application context, so onPause
        // must unregister from that same manager.
        lbm.registerReceiver(mStatsChangeReciever, filtr);

        mReceiver = new WorkflowStatusReceiver();
        IntentFilter filter = new IntentFilter("action.workflow.change");
        // Workflow changes come as an ordinary broadcast; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts from this app.
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // refresh stats
        startService(new Intent(this, DreamlabStatsService.class));

        AppEventsLogger.deactivateApp(this);

    }

    @OnClick({R.id.dashboard_button_settings, R.id.dashboard_button_projectinfo,
            R.id.dashboard_share_icon})
    public void handleOnClick(View view) {
        // Only the three ids bound with listeners reach here; the default branch ignores any other
        // view.
        switch (view.getId()) {
            case R.id.dashboard_share_icon:
                IntentsHelper.sendShareIntent(this);
                break;

            case R.id.dashboard_button_projectinfo:
                startActivity(new Intent(this, ProjectsInfoActivity.class));
                break;

            case R.id.dashboard_button_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.d("onPause");
        // unregister for stats change
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this.getApplicationContext());
        lbm.unregisterReceiver(mStatsChangeReciever);
        // Each resume registers both receivers, so these removals leave at most one registration
        // per visible period.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("Back from Processing Activity so exit");
        finish();
    }

    private class WorkflowStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action.workflow.change".equals(intent.getAction())) {
                // The status travels as an ordinal of WorkflowStatus, so sender and receiver must
                // share the enum's constant order.
                int pos = intent.getIntExtra("extra.workflow.status", -1);
                WorkflowService.WorkflowStatus status = WorkflowService.WorkflowStatus.values()[pos];
                Timber.d("received status %s", status);
                // Only RUNNING has an effect: the dashboard opens ProcessingActivity and closes
                // itself.
                switch (status) {
                    case RUNNING:
                        Intent i = new Intent(DashboardActivity.this, ProcessingActivity.class);
                        DashboardActivity.this.startActivityForResult(i, ACTIVITY_RESULT_CODE);
                        DashboardActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private class StatsChangeReceiver extends BroadcastReceiver {

        private static final int DEFAULT_INT = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras fall back to 0, so an incomplete broadcast shows 0 and 0.0 rather
            // than keeping the old values.
            int communitySize = intent.getIntExtra("extra.stats.community_size",
                    DEFAULT_INT);
            // NumberFormat follows the device locale, so 12345 shows as 12,345 in an English
            // locale.
            mCommunitySizeValue.setText(NumberFormat.getInstance().format(communitySize));

            double speedFactor =
                    intent.getDoubleExtra("extra.stats.speed_factor", DEFAULT_INT);
            // Double.toString prints the value without rounding or grouping, e.g. 1.5 or 2.0.
            mSpeedFactorValue.setText(Double.toString(speedFactor));

        }

    }

}
