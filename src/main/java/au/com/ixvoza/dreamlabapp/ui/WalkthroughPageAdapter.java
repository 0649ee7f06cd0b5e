/*
 * Builds one fragment per WalkthoughStep, indexed by ordinal, and tells each which layout to
 * inflate through a "layoutId" argument. The newsletter step gets a NestedWalkthroughFragment
 * instead, with extra arguments naming a container id and the UserDetailsFragment class to place
 * in it. As a FragmentStatePagerAdapter it may destroy off-screen pages and call getItem again, so
 * the setup is carried in arguments, which are saved with each page's state.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import au.com.ixvoza.dreamlabapp.R;

/**
 * Supplies Walkthrough page fragments controlled by the Enum WalkthroughActivity.WalkthoughStep
 */
public class WalkthroughPageAdapter extends FragmentStatePagerAdapter {
    public WalkthroughPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // Adding a constant to WalkthoughStep adds a page here.
        return WalkthroughActivity.WalkthoughStep.values().length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = new WalkthroughFragment();
        WalkthroughActivity.WalkthoughStep step = WalkthroughActivity.WalkthoughStep.values()[position];
        // Stays -1 only for a step with no case below.
        int layoutId = -1;
        Bundle bundle = new Bundle();
        switch (step) {
            case STEP_WELCOME:
                layoutId = R.layout.walkthrough_welcome;
                break;
            case STEP_SOLVE_PUZZLE:
                layoutId = R.layout.walkthrough_solve_puzzle;
                break;
            case STEP_WHICH_PROJECT:
                layoutId = R.layout.walkthrough_which_project;
                break;
            case STEP_NEWSLETTER:
                layoutId = R.layout.walkthrough_newsletter;
                break;
            case STEP_DATA_QUOTA:
                layoutId = R.layout.walkthrough_data_quota;
                break;
            case STEP_FINAL_MESSAGE:
                layoutId = R.layout.walkthrough_final_message;
                break;
            default:
        }

        // The key strings must match exactly what the nested fragment reads, spelling included.
        if (step == WalkthroughActivity.WalkthoughStep.STEP_NEWSLETTER) {
            // nests the user details fragment inside the newsletter layout's container
            bundle.putInt("nestedContainerLayoutId", R.id.newsletter_user_details_container);
            bundle.putString("nestedFragementClassname", UserDetailsFragment.class.getCanonicalName());
            f = new NestedWalkthroughFragment();
        }

        // Added after the newsletter swap, so the nested fragment receives the layout id too.
        bundle.putInt("layoutId", layoutId);
        f.setArguments(bundle);
        return f;
    }
}
