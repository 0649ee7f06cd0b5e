/*
 * Handles the four project items on the walkthrough project page. A checkbox click records that
 * project's selected state through UserDetails.setProjectStatus, keyed by a fixed project string.
 * WalkthroughActivity then rechecks whether any project is selected before showing Continue;
 * unlike the quota items, several projects may be ticked at once. Expanding an item collapses the
 * other three descriptions.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabsdk.UserDetails;

import timber.log.Timber;

/**
 * Controls the Project selection in the walkthrough.
 */
public class WalkthroughProjectItemFragment extends WalkthroughExpandableCheckboxItemFragment {

    @Override
    protected void handleOnExpandoChanged(ImageView buttonExpando) {
       // getId() tells which of the four items this is, so its own description stays as
       // handleClick left it.
       collapseNonSelectedTextViews(getId());
    }

    @Override
    public void handleOnCheckedChanged(CheckBox checkbox) {

        // Any failure is only logged, and the Continue refresh below runs either way.
        try {

            // isChecked already holds the new state, so unticking writes false for that project.
            switch (getId()) {
                case R.id.project_item_breastcancer:
                    UserDetails.setProjectStatus("cancer.breast", checkbox.isChecked());
                    break;
                case R.id.project_item_ovariancancer:
                    UserDetails.setProjectStatus("cancer.ovarian", checkbox.isChecked());
                    break;
                case R.id.project_item_pancreaticcancer:
                    UserDetails.setProjectStatus("cancer.pancreatic", checkbox.isChecked());
                    break;
                case R.id.project_item_prostatecancer:
                    UserDetails.setProjectStatus("cancer.prostate", checkbox.isChecked());
                    break;
                default:
                    // An unknown id stores nothing, but the button refresh below still runs.
                    Timber.w("unexpected id: %d", getId());
            }
        } catch (Exception e) {
            // TODO: a dialog would be appropriate here to notify the user...
            Timber.e(e, "failed persisting project preference");
        }

        ((WalkthroughActivity)getActivity()).updateContinueButton(WalkthroughActivity.WalkthoughStep.STEP_WHICH_PROJECT);

    }

    /**
     * Walks all four item ids and collapses each one that differs from the expanded item.
     */
    private void collapseNonSelectedTextViews(int projectItemFragmentResourceId) {
        collapseIfNotMatching(projectItemFragmentResourceId, R.id.project_item_breastcancer);
        collapseIfNotMatching(projectItemFragmentResourceId, R.id.project_item_ovariancancer);
        collapseIfNotMatching(projectItemFragmentResourceId, R.id.project_item_pancreaticcancer);
        collapseIfNotMatching(projectItemFragmentResourceId, R.id.project_item_prostatecancer);
    }

    private void collapseIfNotMatching(int projectItemResourceId, int projectItemResourceIdToCheck) {
        // Looked up in the activity's view tree, so all four project items must be inflated in the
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
