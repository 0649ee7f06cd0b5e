package au.com.ixvoza.dreamlabapp.workflow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import au.com.ixvoza.dreamlabapp.DreamLabApp;
import au.com.ixvoza.dreamlabapp.util.DataUsageHelper;
import au.com.ixvoza.dreamlabapp.util.StorageUtil;
import au.com.ixvoza.dreamlabapp.workflow.WorkflowTrigger;

import java.io.IOException;

/**
 * Runs each time the reset broadcast arrives; exits early unless walk through is done and today is
 * the reset day, so repeat broadcasts on other days change nothing.
 */
public class DataUsageResetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        timber.log.Timber.i("Usage Reset Received");

        // Only IOException is caught; it is logged and the receiver returns, leaving later steps
        // undone.
        try {
            // ensure user has done walk through
            if (!StorageUtil.isWalkThroughCompleted()) {
                timber.log.Timber.w("not setting monthly data quota alarm until walk through completed");
                return;
            }

            // confirm today is the day we want to reset
            if (!DataUsageHelper.shouldResetData()) {
                timber.log.Timber.d("not time to reset data");
                return;
            }

            // reset the usage data
            DataUsageHelper.resetNetworkDataUsage(context);

            // notify the workflow since data usage was reset
            ((DreamLabApp) context.getApplicationContext()).getAppComponent().workflowManager()
                    .trigger(WorkflowTrigger.APP_LOGIC);

            // reset the flag that the quota exceeded notice was displayed
            DataUsageHelper.clearQuotaExceededDisplayed();

            // Reached only after usage was reset, the workflow triggered and the quota flag
            // cleared, in that order.
            timber.log.Timber.d("usage data reset");
        } catch (IOException e) {
            timber.log.Timber.e(e, "error resetting monthly data usage");
        }
    }
}
