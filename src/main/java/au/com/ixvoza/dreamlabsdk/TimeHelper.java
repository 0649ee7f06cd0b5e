/*
 * Breaks a count of seconds into days, hours, minutes and leftover seconds, computing them once in
 * the constructor and exposing them through getters.
 */
package au.com.ixvoza.dreamlabsdk;

public class TimeHelper {

    public static final long HOURS_PER_DAY = 24;
    public static final long SECS_PER_MIN = 60;
    public static final long HOUR_IN_SECONDS = TimeHelper.SECS_PER_MIN * 60;
    public static final long DAY_IN_SECONDS = HOUR_IN_SECONDS * HOURS_PER_DAY;

    private long mDays = 0;
    private long mHours = 0;
    private long mMinutes = 0;
    private long mSeconds = 0;

    /**
     * Negative input counts as 0. Each unit takes what it can and passes the remainder on: 90061
     * gives 1 day (86400), then 3661 gives 1 hour, then 61 gives 1 minute and 1 second.
     */
    public TimeHelper(long elapsedTimeSeconds) {

        // sanity check
        if (elapsedTimeSeconds < 0) {
            elapsedTimeSeconds = 0;
        }
        // compute the values
        if (elapsedTimeSeconds >= DAY_IN_SECONDS) {
            mDays = elapsedTimeSeconds / DAY_IN_SECONDS;
            elapsedTimeSeconds -= mDays * DAY_IN_SECONDS;
        }

        if (elapsedTimeSeconds >= HOUR_IN_SECONDS) {
            mHours = elapsedTimeSeconds / HOUR_IN_SECONDS;
            elapsedTimeSeconds -= mHours * HOUR_IN_SECONDS;
        }

        if (elapsedTimeSeconds >= SECS_PER_MIN) {
            mMinutes = elapsedTimeSeconds / SECS_PER_MIN;
            elapsedTimeSeconds -= mMinutes * SECS_PER_MIN;
        }

        mSeconds = elapsedTimeSeconds;

    }

    public long getDays() {
        return this.mDays;
    }

    public long getHours() {
        return this.mHours;
    }

    public long getMinutes() {
        return this.mMinutes;
    }

    public long getSeconds() {
        return this.mSeconds;
    }


}
