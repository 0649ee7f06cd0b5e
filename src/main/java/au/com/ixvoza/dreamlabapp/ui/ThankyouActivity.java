/*
 * Thank-you screen with two actions: share the app or continue to the dashboard. While resumed it
 * listens for workflow status broadcasts through a receiver not exported to other apps. When the
 * status becomes RUNNING, it opens ProcessingActivity and closes itself. The receiver is created
 * and registered in onResume and unregistered in onPause, so it is active only while the screen is
 * in the foreground.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import androidx.core.content.ContextCompat;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabsdk.compute.WorkflowService;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import timber.log.Timber;

public class ThankyouActivity extends Activity {

    private WorkflowStatusReceiver mReceiver;

    @InjectView(R.id.thank_you_button_continue)
    Button mContinueButton;

    @InjectView(R.id.thankyou_share_layout)
    View mShareView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.thank_you_button_continue, R.id.thankyou_share_layout})
    public void handleClick(View v) {

        // Compared by reference with the bound fields, because both views share this handler.
        if (v == mShareView) {
            shareApp();
        } else if (v == mContinueButton) {

            startActivity(new Intent(this, DashboardActivity.class));

            // Finished after starting the dashboard so that back does not return here.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new receiver is made on each resume, paired with the unregister in onPause.
        mReceiver = new WorkflowStatusReceiver();
        IntentFilter filter = new IntentFilter("action.workflow.change");
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mReceiver);
    }

    private void shareApp() {
        IntentsHelper.sendShareIntent(this);
    }

    private class WorkflowStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("action.workflow.change".equals(intent.getAction())) {

                // The extra is the ordinal of a WorkflowStatus, which values()[pos] maps back to
                // the constant.
                int pos = intent.getIntExtra("extra.workflow.status", -1);

                Timber.d("Thankyou received status %d", pos);

                WorkflowService.WorkflowStatus status = WorkflowService.WorkflowStatus.values()[pos];

                // Only RUNNING is handled; any other status is ignored.
                switch (status) {

                    case RUNNING:
                        Intent intentStart = new Intent(ThankyouActivity.this, ProcessingActivity.class);
                        intentStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intentStart);
                        finish();
                        break;
                }

            }
        }
    }
}
