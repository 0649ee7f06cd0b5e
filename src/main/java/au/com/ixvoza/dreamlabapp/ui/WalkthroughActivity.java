/*
 * Runs the first-run introduction as a pager of step screens. It uses the full six-step adapter,
 * or a three-step one when the launch intent's data equals "abridged" with case ignored. Selecting
 * a page first notifies the registered PageChangeListeners, then maps the position to a
 * WalkthoughStep. The project and data-quota steps gate the Continue button and swiping through
 * updateContinueButton, which the item fragments also call after each tick. Continue advances one
 * page; on the last step it opens DashboardActivity and finishes, and the full flow first persists
 * completion through DataUsageHelper.
 */
package au.com.ixvoza.dreamlabapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import au.com.ixvoza.dreamlabapp.R;
import au.com.ixvoza.dreamlabsdk.UserDetails;
import au.com.ixvoza.dreamlabsdk.compute.DataUsageHelper;

import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import timber.log.Timber;

/**
 * Displays and handles the walk through screen sequence for first run introduction.
 */
public class WalkthroughActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Compared case-insensitively against the string form of the intent's data to choose the
     * abridged adapter.
     */
    public static final String DATA_ABRIDGED = "abridged";

    /**
     * Walk through steps (screens), in order.
     */
    public static enum WalkthoughStep {
        /**
         * Order matters: WalkthroughPageAdapter and the pager index this enum by ordinal, so for
         * example position 4 is STEP_DATA_QUOTA.
         */
        STEP_WELCOME, STEP_SOLVE_PUZZLE, STEP_WHICH_PROJECT, STEP_NEWSLETTER, STEP_DATA_QUOTA, STEP_FINAL_MESSAGE
    };
    /**
     * Each name must equal a WalkthoughStep constant, because onPageSelected converts an abridged
     * position with WalkthoughStep.valueOf on this name, and a name with no match would throw
     * IllegalArgumentException.
     */
    public static enum AbridgedWalkthoughStep {
        STEP_WELCOME, STEP_SOLVE_PUZZLE, STEP_FINAL_MESSAGE
    };

    /**
     * Lets page content refresh whenever another page is selected; register through
     * addPageChangeListener.
     */
    public interface PageChangeListener {
        void pageChanged();
    }

    private int mTickedCount = 0;
    private WalkthroughPageAdapter mPageAdapter;
    private CustomViewPager mViewPager;
    private Button mButtonContinue;
    private boolean mProjectSelected;
    /**
     * Within this class listeners are only added, never removed, and they are notified in the
     * order they were registered.
     */
    private ArrayList<PageChangeListener> mPageChangeListeners = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);


        /**
         * We can vary this depending on runtime params e.g. for QA abridged mode
         */
        mPageAdapter = new WalkthroughPageAdapter(getSupportFragmentManager());
        // getData is null-checked first, so a launch with no data keeps the full adapter.
        if (getIntent().getData() != null && DATA_ABRIDGED.equalsIgnoreCase(getIntent().getData().toString())) {
            mPageAdapter = new AbridgedWalkthroughPageAdapter(getSupportFragmentManager());
        }
        mViewPager = (CustomViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mPageAdapter);

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mViewPager);

        mButtonContinue = (Button) findViewById(R.id.walkthrough_button_continue);
        mButtonContinue.setOnClickListener(this);

        // The listener is set on the indicator rather than the pager, because setViewPager makes
        // the indicator the pager's own listener and the indicator forwards events on to this one.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Timber.d("Page SELECTED:" + position);
                // inform any interested parties to refresh their lists etc.
                for (PageChangeListener lst : mPageChangeListeners) {
                    lst.pageChanged();
                }

                // With the abridged adapter the position is mapped through its own enum first.
                WalkthoughStep step = mPageAdapter instanceof AbridgedWalkthroughPageAdapter
                        ? WalkthoughStep.valueOf(AbridgedWalkthoughStep.values()[position].name())
                        : WalkthoughStep.values()[position];
                // Example: in abridged mode position 2 is
                // AbridgedWalkthoughStep.STEP_FINAL_MESSAGE, which maps by name to
                // WalkthoughStep.STEP_FINAL_MESSAGE and falls to default, so the gated steps are
                // reached only in the full flow.
                switch (step) {
                    case STEP_WHICH_PROJECT:
                        updateContinueButton(WalkthoughStep.STEP_WHICH_PROJECT);
                        break;
                    case STEP_DATA_QUOTA:
                        updateContinueButton(WalkthoughStep.STEP_DATA_QUOTA);
                        // set up the default wifi quota value
                        try {
                            // Writes the first entry of R.array.wifi_quotas each time this page is
                            // selected. An IOException is only logged and paging carries on.
                            DataUsageHelper.setInitialUsageQuota(
                                    getResources().getIntArray(R.array.wifi_quotas)[0],
                                    1,
                                    new Date().getTime());
                        } catch (IOException e) {
                            Timber.e(e, "error setting initial wifi quota");
                        }
                        break;
                    default:
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // In the full flow position 5 is STEP_FINAL_MESSAGE, so completion is persisted before the
        // dashboard opens.
        if (WalkthoughStep.values()[mViewPager.getCurrentItem()] == WalkthoughStep.STEP_FINAL_MESSAGE) {
            try {
                // persist walk through completion
                DataUsageHelper.setWalkThroughCompleted();
            } catch (IOException e) {
                Timber.e(e, "error persisting walk through completion state");
            }
            // launch dashboard
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        }
        if (mPageAdapter instanceof AbridgedWalkthroughPageAdapter) {
            // The abridged flow ends at its own last position, 2, and does not persist
            // walk-through completion.
            if (AbridgedWalkthoughStep.values()[mViewPager.getCurrentItem()] == AbridgedWalkthoughStep.STEP_FINAL_MESSAGE) {
                // for the QA scenarios we will end the walk through here
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
            }
        }
        // setCurrentItem fires onPageSelected for the new page, which re-evaluates the gated
        // steps.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }


    /**
     * Shows Continue and enables swiping only when the step's requirement holds: at least one
     * selected project for STEP_WHICH_PROJECT, or an enabled mobile quota for STEP_DATA_QUOTA. Any
     * other step hides the button and disables paging.
     */
    public void updateContinueButton(WalkthoughStep step) {
        boolean showContinue = false;
        if (step == WalkthoughStep.STEP_WHICH_PROJECT) {
            if (UserDetails.getSelectedProjects().size() > 0) {
                showContinue = true;
            } else {
                showContinue = false;
            }
            Timber.d("projects %d", UserDetails.getSelectedProjects().size());
        }
        if (step == WalkthoughStep.STEP_DATA_QUOTA) {
            showContinue = DataUsageHelper.isMobileQuotaEnabled();
        }

        if (showContinue) {
            mButtonContinue.setVisibility(View.VISIBLE);
            mViewPager.setPagingEnabled(true);
        } else {
            mButtonContinue.setVisibility(View.INVISIBLE);
            mViewPager.setPagingEnabled(false);
        }
    }

    /**
     * A registered listener first fires on the next page selection, not at registration.
     */
    public void addPageChangeListener(PageChangeListener listener) {
        mPageChangeListeners.add(listener);
    }
}
