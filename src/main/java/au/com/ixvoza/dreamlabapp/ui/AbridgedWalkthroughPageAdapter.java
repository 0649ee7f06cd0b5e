/*
 * Supplies the pages of the shortened walkthrough: one WalkthroughFragment per
 * AbridgedWalkthoughStep constant, told through its "layoutId" argument which layout to show.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import au.com.ixvoza.dreamlabapp.R;

public class AbridgedWalkthroughPageAdapter extends WalkthroughPageAdapter {

    public AbridgedWalkthroughPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return WalkthroughActivity.AbridgedWalkthoughStep.values().length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = new WalkthroughFragment();
        // position indexes the enum in declaration order, so reordering the constants reorders the
        // pages; getCount keeps position in range.
        WalkthroughActivity.AbridgedWalkthoughStep wtAbriged = WalkthroughActivity.AbridgedWalkthoughStep.values()[position];

        Bundle bundle = new Bundle();

        // Stays -1 for any step not matched below, and that value is still passed to the fragment.
        int layoutId = -1;

        switch (wtAbriged) {

            case STEP_WELCOME:
                layoutId = R.layout.walkthrough_welcome;
                break;
            case STEP_SOLVE_PUZZLE:
                layoutId = R.layout.walkthrough_solve_puzzle;
                break;
            case STEP_FINAL_MESSAGE:
                layoutId = R.layout.walkthrough_final_message;
                break;
            default:
                break;
        }

        bundle.putInt("layoutId", layoutId);
        f.setArguments(bundle);

        return f;
    }
}
