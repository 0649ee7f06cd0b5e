/*
 * Lets the user turn off newsletter updates. onResume sets the switch from the stored newsletter
 * flag, the OK button only finishes, and onPause writes the choice back. Only the off state is
 * written; a checked switch leaves the stored setting unchanged.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabsdk.UserDetails;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.io.IOException;

import timber.log.Timber;

public class ResearchUpdatesActivity extends FragmentActivity {

    @InjectView(R.id.research_updates_toggle)
    Switch mToggle;

    @InjectView(R.id.research_updates_ok_button)
    Button mOkButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_updates);
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mToggle.setChecked(UserDetails.isNewsletterEnabled());
    }

    @OnClick(R.id.research_updates_ok_button)
    public void handleClick(View v) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs on every pause, not only after OK, so leaving by back or home also disables the
        // newsletter when the switch is off; a failed write is logged and not retried.
        if (!mToggle.isChecked()) {
            try {
                UserDetails.disableNewsletter();
            } catch (IOException e) {
                Timber.e(e, "disabling newsletter failed");
            }
        }
    }
}
