/*
 * Measures running time in milliseconds of SystemClock.elapsedRealtime, which keeps counting
 * through deep sleep, across start, pause and stop calls. Each span ends in an in-memory pending
 * total at pause or stop. stop then adds that total to a long preference named by the prefix plus
 * "_elapsedtime", so the cumulative figure survives restarts. The public methods are synchronized
 * on the instance.
 */
package au.com.ixvoza.dreamlabsdk;

import android.os.SystemClock;

import java.io.IOException;

import timber.log.Timber;

public class TimeTracker {
    private static final String PREFNAME_CUMULATIVE_ELAPSED_TIME = "_elapsedtime";

    private long mStartTime = AppConstants.DEFAULT_LONG;//start time used for possibly paused elapsed time
    private long mPendingElapsedTime = AppConstants.DEFAULT_LONG;//pending elap time accumulated on possibly paused times
    private String mPrefPrefix;
    public TimeTracker(String prefPrefix) {
        mPrefPrefix = prefPrefix;
    }

    public synchronized void start() {

        // A second start while already running keeps the first start time.
        if (mStartTime == AppConstants.DEFAULT_LONG) {
            mStartTime = SystemClock.elapsedRealtime();
        }

    }

    public synchronized void stop() {

        appendToPendingElapsed();
        appendToCummulativeElapsed();

    }

    public synchronized void pause() {
        appendToPendingElapsed();
    }


    /**
     * Ends the running span, if any, and marks the tracker as not running, so a second pause in a
     * row adds nothing.
     */
    private void appendToPendingElapsed() {
        if (mStartTime != AppConstants.DEFAULT_LONG) {
            long thisElapsed = SystemClock.elapsedRealtime() - mStartTime;
            mPendingElapsedTime += thisElapsed;
            Timber.d("append to pending elapsed %d sec", (thisElapsed / 1000));
            mStartTime = AppConstants.DEFAULT_LONG;

        }
    }

    private void appendToCummulativeElapsed() {
        long cummulativeTime;
        if (mPendingElapsedTime != AppConstants.DEFAULT_LONG) {
            cummulativeTime = StorageUtil.getLongPref(getPrefName());
            cummulativeTime += mPendingElapsedTime;
            try {
                StorageUtil.setPref(getPrefName(), cummulativeTime);
                Timber.d("Added %d, cummulative elapsed now: %d sec", (mPendingElapsedTime / 1000),
                        (cummulativeTime / 1000));

                // Cleared only after a successful save, so a failed save keeps the pending time
                // for the next stop.
                mPendingElapsedTime = AppConstants.DEFAULT_LONG;
            } catch (IOException e) {
                Timber.e(e, "could NOT persist cumulative running time");
            }
        }
    }

    private String getPrefName() {
        return mPrefPrefix + PREFNAME_CUMULATIVE_ELAPSED_TIME;
    }

    /**
     * Returns the running span plus unsaved pending time; the persisted total is not included.
     */
    public synchronized long getCurrentElapsedTime() {
        long currentElapsedTime = 0;
        if (mStartTime != AppConstants.DEFAULT_LONG) {
            currentElapsedTime = SystemClock.elapsedRealtime() - mStartTime;
        }

        if (mPendingElapsedTime != AppConstants.DEFAULT_LONG) {
            currentElapsedTime += mPendingElapsedTime;
        }

        return currentElapsedTime;
    }


    public synchronized long getCumulativeElapsedTime() {
        return StorageUtil.getLongPref(getPrefName());
    }
}
