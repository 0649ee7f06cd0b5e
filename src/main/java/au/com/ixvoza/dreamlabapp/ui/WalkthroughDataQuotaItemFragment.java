/*
 * Handles the three mobile data quota items on the walkthrough quota page, making their checkboxes
 * act like a radio group. A tick stores that item's quota from R.array.mobile_quotas through
 * DataUsageHelper and unticks the other two items, found in the activity's view tree. Unticking
 * the quota that is already stored re-ticks it, so one always stays chosen. Each change that is
 * not reverted then has WalkthroughActivity refresh Continue for STEP_DATA_QUOTA, and expanding an
 * item collapses the other items' descriptions.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabsdk.compute.DataUsageHelper;

import java.util.Date;

import timber.log.Timber;

/**
 * Controls the data quota selection in the walkthrough.
 */
public class WalkthroughDataQuotaItemFragment extends WalkthroughExpandableCheckboxItemFragment {

    @Override
    protected void handleOnExpandoChanged(ImageView buttonExpando) {
        // getId() tells which of the three items this instance is, so only the other two collapse.
        collapseNonSelectedTextViews(getId());
    }

    @Override
    public void handleOnCheckedChanged(CheckBox checkbox) {
        // One timestamp is taken up front and passed with the quota write.
        Date now = new Date();
        // The whole switch sits in one catch, so a failed write or view lookup is only logged and
        // the Continue refresh below still runs.
        try {

            switch (getId()) {
                case R.id.data_quota_item_50MB:
                    if (isAlreadyChecked(getResources().getIntArray(R.array.mobile_quotas)[0]) && !checkbox.isChecked()) {
                        // if the user unticks the quota that is already selected, we simply reinstate the tick
                        // so that there is always a quota set
                        checkbox.setChecked(true);
                        return;
                    }
                    // Index 0 pairs with the 50MB item, 1 with 250MB and 2 with 500MB. Calling
                    // setChecked on the other checkboxes does not fire their click listeners, so
                    // unticking them does not re-enter this method.
                    DataUsageHelper.setInitialUsageQuota(getResources().getIntArray(R.array.mobile_quotas)[0], 0, now.getTime());
                    ((CheckBox) this.getActivity().findViewById(R.id.data_quota_item_250MB).findViewById(R.id.item_checkbox)).setChecked(false);
                    ((CheckBox) this.getActivity().findViewById(R.id.data_quota_item_500MB).findViewById(R.id.item_checkbox)).setChecked(false);
                    break;
                case R.id.data_quota_item_250MB:
                    // Same rule as the 50MB case, checked against index 1.
                    if (isAlreadyChecked(getResources().getIntArray(R.array.mobile_quotas)[1]) && !checkbox.isChecked()) {
                        checkbox.setChecked(true);
                        return;
                    }
                    DataUsageHelper.setInitialUsageQuota(getResources().getIntArray(R.array.mobile_quotas)[1], 0, now.getTime());
                    ((CheckBox) this.getActivity().findViewById(R.id.data_quota_item_50MB).findViewById(R.id.item_checkbox)).setChecked(false);
                    ((CheckBox) this.getActivity().findViewById(R.id.data_quota_item_500MB).findViewById(R.id.item_checkbox)).setChecked(false);
                    break;
                case R.id.data_quota_item_500MB:
                    // Same rule again, checked against index 2.
                    if (isAlreadyChecked(getResources().getIntArray(R.array.mobile_quotas)[2]) && !checkbox.isChecked()) {
                        checkbox.setChecked(true);
                        return;
                    }
                    DataUsageHelper.setInitialUsageQuota(getResources().getIntArray(R.array.mobile_quotas)[2], 0, now.getTime());
                    ((CheckBox) this.getActivity().findViewById(R.id.data_quota_item_50MB).findViewById(R.id.item_checkbox)).setChecked(false);
                    ((CheckBox) this.getActivity().findViewById(R.id.data_quota_item_250MB).findViewById(R.id.item_checkbox)).setChecked(false);
                    break;
                default:
                    // An unknown id stores nothing, but the button refresh below still runs.
                    Timber.w("unexpected id: %d", getId());
            }

        } catch (Exception e) {
            // TODO: a dialog would be appropriate here to notify the user...
            Timber.e(e, "failed persisting project preference");
        }

        ((WalkthroughActivity)getActivity()).updateContinueButton(WalkthroughActivity.WalkthoughStep.STEP_DATA_QUOTA);

    }

    /**
     * The int quota widens to long for the comparison, so a stored 250 matches an item quota of
     * 250.
     */
    private boolean isAlreadyChecked(int quota) {
        long currentQuota = DataUsageHelper.getMobileUsageQuota();
        return (quota == currentQuota);
    }

    /**
     * Takes the id of the item just expanded and collapses each other quota item; the expanded one
     * keeps the state handleClick gave it.
     */
    private void collapseNonSelectedTextViews(int projectItemFragmentResourceId) {
        collapseIfNotMatching(projectItemFragmentResourceId, R.id.data_quota_item_50MB);
        collapseIfNotMatching(projectItemFragmentResourceId, R.id.data_quota_item_250MB);
        collapseIfNotMatching(projectItemFragmentResourceId, R.id.data_quota_item_500MB);
    }

    private void collapseIfNotMatching(int projectItemResourceId, int projectItemResourceIdToCheck) {
        // Looked up in the activity's view tree, so all three quota items must be inflated in the
        // hosting activity.
        View fragmentView = this.getActivity().findViewById(projectItemResourceIdToCheck);
        if (projectItemResourceIdToCheck != projectItemResourceId) {
            // hide the description
            fragmentView.findViewById(R.id.item_description_textview).setVisibility(View.GONE);
            // set the expando symbol correctly
            ((ImageView) fragmentView.findViewById(R.id.item_expando)).setImageResource(R.drawable.icon_expand_more_white_36dp);
        }
    }

}
