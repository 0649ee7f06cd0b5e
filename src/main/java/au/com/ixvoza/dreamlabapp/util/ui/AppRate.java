/*
 * Decides when to prompt for an app rating from the number of completed calculations, keeping its
 * counters in StorageUtil preferences. The first call records the current total as a baseline, and
 * progress is the total minus that baseline. The first prompt comes after 200 more calculations,
 * and each later one after 400 more than the progress at the previous prompt.
 * setPrefAppRateDontShowAgain stops all further prompts.
 */
package au.com.ixvoza.dreamlabapp.util.ui;

import android.content.Context;

import au.com.ixvoza.dreamlabapp.data.model.ProjectContributionsOld;
import au.com.ixvoza.dreamlabapp.data.model.Research;
import au.com.ixvoza.dreamlabapp.util.StorageUtil;

import java.io.IOException;

import timber.log.Timber;

public class AppRate {

    private static final String PREF_APP_RATE_DONT_SHOW_AGAIN= Research.class.getName() + ".PREF_APP_RATE_DONT_SHOW_AGAIN";
    private static final String PREF_APP_RATE_INITIAL_COUNT= Research.class.getName() + ".PREF_APP_RATE_INITIAL_COUNT";
    private static final String PREF_APP_RATE_FIRST_SHOWN= Research.class.getName() + ".PREF_APP_RATE_FIRST_SHOWN";
    private static final String PREF_APP_RATE_CURRENT_COUNT= Research.class.getName() + ".PREF_APP_RATE_CURRENT_COUNT";



    // First time we will show
    private final static int COUNT_BASE = 200;
    private final static int COUNT_STEP = 400;

    public static boolean showRateDialog(Context context) {
        if (!getPrefAppRateDontShowAgain()) {
            // With a baseline of 50 and a total of 260, the difference is 210, which passes 200,
            // so the stored count becomes 210 and true is returned; the next prompt needs a
            // difference of 610, a total of 660. Before the first prompt the second branch cannot
            // fire early, because any difference under 200 is also under 0 + 400.
            long difference = (ProjectContributionsOld.accumulate(context).getCompletedCalculations() - getInitialCount(context));
            if (!getPrefFirstShown() && difference >= COUNT_BASE) {
                setPrefCurrentCount(context);
                setPrefFirstShown();
                return true;
            } else if (difference >= getPrefCurrentCount() + COUNT_STEP) {
                setPrefCurrentCount(context);
                return true;
            }
        }
        return false;
    }

    /** First Shown Preference **/

    private static boolean getPrefFirstShown() {
        return StorageUtil.getBooleanPref(PREF_APP_RATE_FIRST_SHOWN, false);
    }

    private static void setPrefFirstShown() {
        try {
            StorageUtil.setPref(PREF_APP_RATE_FIRST_SHOWN, true);
        } catch (IOException e) {
            Timber.e("Error setting App Rate %s preference", PREF_APP_RATE_FIRST_SHOWN);
            e.printStackTrace();
        }
    }


    /** Initial Count
     *  When we init the count, we will take the current number of calculations, and store in prefs,
     *  because will show the App Rate Dialog from this base + certain number of calculations
     **/

    private static long getInitialCount(Context context) {
        // The baseline is stored only while the key is absent, so on the very first call the
        // difference starts at 0.
        if (StorageUtil.containsPref(PREF_APP_RATE_INITIAL_COUNT) == false) {
            prefInitialCount(ProjectContributionsOld.accumulate(context).getCompletedCalculations());
        }
        return StorageUtil.getLongPref(PREF_APP_RATE_INITIAL_COUNT, 0);
    }

    private static void prefInitialCount(long initialCount) {
        try {
            StorageUtil.setPref(PREF_APP_RATE_INITIAL_COUNT, initialCount);
        } catch (IOException e) {
            Timber.e("Error setting App Rate %s preference", PREF_APP_RATE_INITIAL_COUNT);
            e.printStackTrace();
        }
    }

  /** Current Count **/

    private static long getPrefCurrentCount() {
        return StorageUtil.getLongPref(PREF_APP_RATE_CURRENT_COUNT, 0);
    }

    private static void setPrefCurrentCount(Context context) {
        try {
            // Stores progress at the moment of the prompt, not the raw total; if the write fails
            // the old value remains, so a later call can return true again.
            long currentCount = (ProjectContributionsOld.accumulate(context).getCompletedCalculations() - getInitialCount(context));
            StorageUtil.setPref(PREF_APP_RATE_CURRENT_COUNT, currentCount);
        } catch (IOException e) {
            Timber.e("Error setting App Rate %s preference", PREF_APP_RATE_CURRENT_COUNT);

            e.printStackTrace();
        }
    }

    /** Never show again **/

    public static void setPrefAppRateDontShowAgain() { // if user has selected don't ask again;
        try {
            StorageUtil.setPref(PREF_APP_RATE_DONT_SHOW_AGAIN, true);
        } catch (IOException e) {
            Timber.e("Error setting App Rate %s preference", PREF_APP_RATE_DONT_SHOW_AGAIN);
            e.printStackTrace();
        }
    }

    private static boolean getPrefAppRateDontShowAgain() {
        return StorageUtil.getBooleanPref(PREF_APP_RATE_DONT_SHOW_AGAIN, false);
    }
}
