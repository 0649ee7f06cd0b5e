/*
 * Splits a duration in seconds into days, hours, minutes and seconds once, in the constructor, and
 * exposes the parts through getters. A separate static helper formats Unix seconds as a date
 * string in the device's default locale and time zone.
 */
package au.com.ixvoza.dreamlabapp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeHelper {

  public static final String DATE_FORMAT_MONTH_NAME = "dd MMMM yyyy";
  public static final String DATE_FORMAT_DDMMYYY = "dd/MM/yyyy";

  public static final long SECS_PER_MIN = 60;
  public static final long HOURS_PER_DAY = 24;
  /**
   * 60 × 60 = 3600, reusing seconds-per-minute as minutes-per-hour.
   */
  public static final long HOUR_IN_SECONDS = SECS_PER_MIN * SECS_PER_MIN;
  public static final long DAY_IN_SECONDS = HOUR_IN_SECONDS * HOURS_PER_DAY;

  private long mDays   = 0;
  private long mHours  = 0;
  private long mMinutes = 0;
  private long mSeconds = 0;

  /**
   * @param diffSeconds difference between two dates in seconds ( can not be a negative duration )
   */
  public TimeHelper(long diffSeconds) {
    long remainingSeconds = diffSeconds;
    // Negative input is clamped to zero, so all four parts stay 0.
    if (remainingSeconds < 0) {
      remainingSeconds = 0;
    }

    // Get Days from seconds
    if (remainingSeconds >= DAY_IN_SECONDS) {
      mDays = remainingSeconds / DAY_IN_SECONDS;
      remainingSeconds -= mDays * DAY_IN_SECONDS;
    }

    // get Hours from seconds
    if (remainingSeconds >= HOUR_IN_SECONDS) {
      mHours = remainingSeconds / HOUR_IN_SECONDS;
      remainingSeconds -= mHours * HOUR_IN_SECONDS;
    }

    // Get Minutes from seconds
    if (remainingSeconds >= SECS_PER_MIN) {
      mMinutes =  remainingSeconds / SECS_PER_MIN;
      remainingSeconds -= mMinutes * SECS_PER_MIN;
    }

    // Get seconds
    mSeconds = remainingSeconds;
  }

  public static String formatUnixTime (long unixtime, String dateFormat ) {
    Date date = new Date(unixtime * 1000L); // *1000 is to convert seconds to milliseconds
    // A new formatter is built on every call, so no SimpleDateFormat instance is shared between
    // threads.
    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
    sdf.setTimeZone(TimeZone.getDefault());
    return sdf.format(date);
  }

  public long getDays() {
    return mDays;
  }

  public long getHours() {
    return mHours;
  }

  public long getMinutes() {
    return mMinutes;
  }

  public long getSeconds() {
    return mSeconds;
  }
}
