/*
 * Tracks monthly data usage and user-chosen quotas for mobile and wifi. Both are stored in
 * preferences under a prefix plus the ConnectivityManager type number. addNetworkDataUsage adds
 * usage in bytes on a background thread. setMobileUsageQuota and setWifiUsageQuota take megabytes
 * but only fill static pending fields in bytes. Those pending values are written to prefs by
 * applyPendingQuotas, which every quota getter calls through its migration step, and until then
 * the exceeded checks use them in place of the stored value. shouldResetData tells callers when
 * resetNetworkDataUsage should zero the counters: on the 1st of a month, unless a reset is already
 * recorded that day.
 */
package au.com.ixvoza.dreamlabapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.Time;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

import static au.com.ixvoza.dreamlabapp.util.StorageUtil.accumulateToPref;
import static au.com.ixvoza.dreamlabapp.util.StorageUtil.getIntPref;
import static au.com.ixvoza.dreamlabapp.util.StorageUtil.getLongPref;
import static au.com.ixvoza.dreamlabapp.util.StorageUtil.setPref;

public class DataUsageHelper {

  public static final int MAX_WIFI_DATA = 999;
  public static final long DATA_USAGE_GUESS = 400;
  /**
   * Keys end with the network type int, for example the prefix followed by
   * ConnectivityManager.TYPE_WIFI.
   */
  private static final String PREF_KEY_NET_USAGE_PREFIX = "data_usage_";
  private static final String PREF_KEY_NET_QUOTA_PREFIX = "data_quota_";
  private static final String PREF_KEY_NET_LAST_USAGE_RESET_DATE = "data_last_usage_reset_date";
  private static final String PREF_KEY_QUOTA_EXCEEDED_DISPLAYED = "quota_exceeded_displayed";
  private static final int FIRST_DAY_OF_MONTH = 1;

  /**
   * MB_DEPRECATED is a binary megabyte (1024 * 1024) that older quotas were stored in. MB is the
   * decimal megabyte used for all current conversions.
   */
  private static final long MB_DEPRECATED = 1048576;
  private static final long MB = 1000000;
  /**
   * These fields hold pending quotas in bytes, and -1 means none is pending. They are static, so
   * every caller shares them.
   */
  private static long sPendingMobileQuotaInBytes = -1;
  private static long sPendingWifiQuotaInBytes = -1;

  /**
   * If a write throws, clearPendingQuotas is skipped, so the pending values remain for the next
   * call.
   */
  public static void applyPendingQuotas() {
    try {
      if (sPendingMobileQuotaInBytes != -1) {
        setPref(PREF_KEY_NET_QUOTA_PREFIX + ConnectivityManager.TYPE_MOBILE,
            sPendingMobileQuotaInBytes);
      }

      if (sPendingWifiQuotaInBytes != -1) {
        setPref(PREF_KEY_NET_QUOTA_PREFIX + ConnectivityManager.TYPE_WIFI, sPendingWifiQuotaInBytes);
      }

      clearPendingQuotas();
    } catch (IOException e) {
      Timber.e("Error applying pending quotas");
    }
  }

  /**
   * A quota counts as set only when the stored pref differs from -1; pending values that have not
   * been applied are not seen here.
   */
  public static boolean isMobileUsageQuotaSet() {
    return getLongPref(PREF_KEY_NET_QUOTA_PREFIX + ConnectivityManager.TYPE_MOBILE, -1) != -1;
  }

  public static boolean isWifiUsageQuotaSet() {
    return getLongPref(PREF_KEY_NET_QUOTA_PREFIX + ConnectivityManager.TYPE_WIFI, -1) != -1;
  }

  /**
   * getWifiUsageQuota returns megabytes, so of the table options only UNLIMITED (99999) exceeds
   * GB_1 (1000).
   */
  public static boolean isWifiUsageQuotaUnlimited() {
    return getWifiUsageQuota() > AppConstants.GB_1;
  }

  /**
   * Returns bytes, or -1 when no quota is stored. Reading through the migration also persists any
   * pending quota first.
   */
  public static long getMobileUsageQuotaBytes() {
    long mobileUsageQuota =
        sPendingMobileQuotaInBytes != -1 ? sPendingMobileQuotaInBytes : getLongPref(
            PREF_KEY_NET_QUOTA_PREFIX + ConnectivityManager.TYPE_MOBILE, -1);
    return migrateMobileUsageQuotaValues(mobileUsageQuota);
  }

  public static long getMobileUsageQuota() {
    long mobileUsageQuota =
        sPendingMobileQuotaInBytes != -1 ? sPendingMobileQuotaInBytes : getLongPref(
            PREF_KEY_NET_QUOTA_PREFIX + ConnectivityManager.TYPE_MOBILE, -1);

    mobileUsageQuota = migrateMobileUsageQuotaValues(mobileUsageQuota);
    // Integer division gives whole decimal megabytes; for example, 250000000 bytes gives 250. An
    // unset (-1) or zero quota gives 0.
    return mobileUsageQuota > 0 ? mobileUsageQuota / MB : 0;
  }

  public static long getWifiUsageQuotaBytes() {
    long wifiUsageQuota =
        sPendingWifiQuotaInBytes != -1 ? sPendingWifiQuotaInBytes : getLongPref(
            PREF_KEY_NET_QUOTA_PREFIX + ConnectivityManager.TYPE_WIFI, -1);
    return migrateWifiUsageQuota(wifiUsageQuota);
  }

  public static long getWifiUsageQuota() {
    long wifiUsageQuota =
        sPendingWifiQuotaInBytes != -1 ? sPendingWifiQuotaInBytes : getLongPref(
            PREF_KEY_NET_QUOTA_PREFIX + ConnectivityManager.TYPE_WIFI, -1);
    wifiUsageQuota = migrateWifiUsageQuota(wifiUsageQuota);
    return wifiUsageQuota > 0 ? wifiUsageQuota / MB : 0;
  }

  // converts quotas stored in deprecated binary megabytes to the current unit
  private static long migrateWifiUsageQuota(long wifiUsageQuota) {
    // Old values were saved as n * 1048576; for example, 500 * 1048576 = 524288000 matches here
    // and is re-set as 500 * 1000000 through the pending field. A value already in the current
    // unit matches no branch and is left unchanged.
    if (MB_DEPRECATED * 250 == wifiUsageQuota) {
      setWifiUsageQuota(250);
    } else if (MB_DEPRECATED * 500 == wifiUsageQuota) {
      setWifiUsageQuota(500);
    } else if (MB_DEPRECATED * 1000 == wifiUsageQuota) {
      setWifiUsageQuota(1000);
    } else if (MB_DEPRECATED * 99999 == wifiUsageQuota) {
      setWifiUsageQuota(99999);
    }
    // This runs on every call, so any pending quota, whether migrated or chosen by the user, is
    // stored before the pref is re-read as the result.
    applyPendingQuotas();
    return getLongPref(PREF_KEY_NET_QUOTA_PREFIX + ConnectivityManager.TYPE_WIFI, -1);
  }

  // converts quotas stored in deprecated binary megabytes to the current unit
  private static long migrateMobileUsageQuotaValues(long mobileUsageQuota) {
    // The mobile migration has no 1000 or 99999 branch, so such old mobile values are left in
    // binary units.
    if (MB_DEPRECATED * 50 == mobileUsageQuota) {
      setMobileUsageQuota(50);
    } else if (MB_DEPRECATED * 250 == mobileUsageQuota) {
      setMobileUsageQuota(250);
    } else if (MB_DEPRECATED * 500 == mobileUsageQuota) {
      setMobileUsageQuota(500);
    }
    applyPendingQuotas();
    return getLongPref(PREF_KEY_NET_QUOTA_PREFIX + ConnectivityManager.TYPE_MOBILE, -1);
  }

  /**
   * Returns null when no reset is recorded or when the recorded time lies in the future (for
   * example, after the clock moved back). shouldResetData then treats it as never reset.
   */
  private static Date getLastUsageResetDate() {
    long time = getLongPref(PREF_KEY_NET_LAST_USAGE_RESET_DATE, -1);
    if (time == -1) {
      return null;
    } else {
      if (time > new Date().getTime()) {
        return null;
      }
      return new Date(time);
    }
  }

  public static boolean shouldResetData() {
    Date lastResetDate = getLastUsageResetDate();
    Calendar lastResetDateCal = Calendar.getInstance();
    Calendar todayCal = Calendar.getInstance();
    if (lastResetDate != null) {
      lastResetDateCal.setTime(lastResetDate);
      // A reset already recorded on today's calendar day blocks a second one, even on the 1st.
      if (lastResetDateCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) &&
          lastResetDateCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR)) {
        return false;
      }
    }
    // Otherwise the answer is true only on day 1, so a month in which this is never checked on the
    // 1st gets no reset here.
    return todayCal.get(Calendar.DAY_OF_MONTH) == 1;
  }

  public static long getMobileDataUsageBytes() {
    long usageMob;
    // A counter stored as an int makes the long read throw ClassCastException. It is then read as
    // an int and rewritten as a long, so later reads succeed.
    try {
      usageMob = getLongPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_MOBILE, 0);
    } catch (ClassCastException e) {
      usageMob = getIntPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_MOBILE, 0);
      try {
        setPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_MOBILE, usageMob);
      } catch (IOException e1) {
        Timber.e(e1, "error resetting monthly data usage");
      }
    }

    return usageMob;
  }

  public static float getMobileDataUsage() {
    float usageMob;
    try {
      // The -1 default and zero both map to 0.0 in the return below.
      usageMob = getLongPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_MOBILE, -1);
    } catch (ClassCastException e) {
      usageMob = getIntPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_MOBILE, -1);
      try {
        setPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_MOBILE, (long) usageMob);
      } catch (IOException e1) {
        Timber.e(e1, "error resetting monthly data usage");
      }
    }

    // Float division by decimal MB; for example, 1500000 bytes gives 1.5.
    return usageMob > 0 ? usageMob / MB : 0.0f;
  }

  public static long getWifiDataUsageBytes() {
    long usageWifi;
    try {
      usageWifi = getLongPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_WIFI, 0);
    } catch (ClassCastException e) {
      usageWifi = getIntPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_WIFI, 0);
      try {
        setPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_WIFI, usageWifi);
      } catch (IOException e1) {
        Timber.e(e1, "error resetting monthly data usage");
      }
    }

    return usageWifi;
  }

  public static float getWifiDataUsage() {
    float usageWifi;
    try {
      usageWifi = getLongPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_WIFI, -1);
    } catch (ClassCastException e) {
      usageWifi = getIntPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_WIFI, -1);
      try {
        setPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_WIFI, (long) usageWifi);
      } catch (IOException e1) {
        Timber.e(e1, "error resetting monthly data usage");
      }
    }

    return usageWifi > 0 ? usageWifi / MB : 0.0f;
  }

  public static boolean isDataExceeded(Context context) {
    // Checks the quota of whichever network type is active now; when there is none, the result is
    // false.
    return isNetworkQuotaExceededOnInterface(NetworkUtilsOLD.getCurrentActiveNetwork(context));
  }

  public static boolean isMobileDataQuotaExceeded(Context context) {
    ConnectivityManager mgr = (ConnectivityManager) context.getApplicationContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null NetworkInfo is treated as not exceeded below.
    return isNetworkQuotaExceededOnInterface(mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
  }

  public static boolean isWifiDataQuotaExceeded(Context context) {
    ConnectivityManager mgr = (ConnectivityManager) context.getApplicationContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    return isNetworkQuotaExceededOnInterface(mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
  }

  /**
   * Determines if the given network interface is over quota
   *
   * @param networkInfo Network interface info, likely derived from NetworkUtils
   * @return boolean if data quota has been exceeded for the given network type
   */
  private static boolean isNetworkQuotaExceededOnInterface(NetworkInfo networkInfo) {
    if (networkInfo == null) {
      Timber.d("no netinfo, cannot check if quota exceeded, device likely offline");
      return false;
    }

    // A missing quota defaults to 0, so with no stored or pending quota, any usage above zero
    // counts as exceeded.
    long quota = getLongPref(PREF_KEY_NET_QUOTA_PREFIX + networkInfo.getType(), 0);
    long usage;
    try {
      usage = getLongPref(PREF_KEY_NET_USAGE_PREFIX + networkInfo.getType(), 0);
    } catch (ClassCastException e) {
      usage = getIntPref(PREF_KEY_NET_USAGE_PREFIX + networkInfo.getType(), 0);
      try {
        setPref(PREF_KEY_NET_USAGE_PREFIX + networkInfo.getType(), usage);
      } catch (IOException e1) {
        Timber.e(e1, "error resetting monthly data usage");
      }
    }

    // A pending quota overrides the stored one, so a newly chosen quota takes effect here before
    // it is persisted.
    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
        && sPendingMobileQuotaInBytes != -1) {
      quota = sPendingMobileQuotaInBytes;
    }

    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && sPendingWifiQuotaInBytes != -1) {
      quota = sPendingWifiQuotaInBytes;
    }

    // The comparison is strictly greater, both sides in bytes, so usage equal to the quota is not
    // exceeded.
    return usage > quota;
  }

  /**
   * Records network data usage for current active interface. Updates file system is taking place
   * on a background thread.
   *
   * @param context Context required to fetch current active network info
   * @param numBytes Number of bytes to record
   */
  public static void addNetworkDataUsage(final Context context, final long numBytes) {
    // Each call starts its own thread, and the active network is looked up when that thread runs,
    // so the bytes count toward whichever network is active at that moment.
    Thread updateThread = new Thread(new Runnable() {
      @Override public void run() {
        NetworkInfo activeNetwork = NetworkUtilsOLD.getCurrentActiveNetwork(context);

        if (activeNetwork == null) {
          Timber.w("no active network - cannot record data usage: %d", numBytes);
          return;
        }

        String key = PREF_KEY_NET_USAGE_PREFIX + activeNetwork.getType();
        try {
          // The total returned by accumulateToPref for this key is what setPref stores.
          setPref(key, accumulateToPref(key, numBytes));
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    });
    updateThread.start();
  }

  /**
   * Resets data usage totals for mobile and wifi
   */
  public static void resetNetworkDataUsage(Context context) throws IOException {
    // Zeroes both counters as longs and stamps the time that getLastUsageResetDate later reads for
    // shouldResetData.
    setPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_MOBILE, 0L);
    setPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_WIFI, 0L);
    setPref(PREF_KEY_NET_LAST_USAGE_RESET_DATE, new Date().getTime());
    Timber.i("Reset Monthly Data Usage");
  }

  /**
   * Builds a summary of the recorded usage and quota state
   *
   * @param context Context required to fetch network info
   */
  public static String getUsageString(Context context) {
    // Raw byte counts are shown, with -1 when nothing is recorded. The over flags come from the
    // same checks as isMobileDataQuotaExceeded and isWifiDataQuotaExceeded.
    long usageMob = -1;
    try {
      usageMob = getLongPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_MOBILE, -1);
    } catch (ClassCastException e) {
      usageMob = getIntPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_MOBILE, -1);
      try {
        setPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_MOBILE, -1);
      } catch (IOException e1) {
        Timber.e(e1, "error resetting monthly data usage");
      }
    }

    long usageWifi;
    try {
      usageWifi = getLongPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_WIFI, -1);
    } catch (ClassCastException e) {
      usageWifi = getIntPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_WIFI, -1);
      try {
        setPref(PREF_KEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_WIFI, -1);
      } catch (IOException e1) {
        Timber.e(e1, "error resetting monthly data usage");
      }
    }

    return String.format(Locale.getDefault(), "Usage mob:%d (over: %b) wifi:%d (over: %b)",
        usageMob, isMobileDataQuotaExceeded(context), usageWifi,
        isWifiDataQuotaExceeded(context));
  }

  public static Date getCurrentCycleEndDate() {
    // The cycle day is fixed at 1, so the end is the next local midnight that starts a month.
    Date today = new Date();
    return new Date(computeNextCycleBoundary(today.getTime(), FIRST_DAY_OF_MONTH));
  }

  /**
   * Returns the millis of the first local midnight on cycleDay that falls strictly after
   * currentTime. For example, at 10:00 on 15 March with cycleDay 1, the first snap gives 1 March
   * 00:00, which is past, so the same snap from 1 April gives 1 April 00:00.
   */
  public static long computeNextCycleBoundary(long currentTime, int cycleDay) {
    // find the first boundary after the current time
    final Time cycleTime = new Time();
    cycleTime.set(currentTime);

    final Time nextBoundary = new Time(cycleTime);
    nextBoundary.second = nextBoundary.minute = nextBoundary.hour = 0;
    snapToCycleDay(nextBoundary, cycleDay);
    // A result of zero or less means the boundary is now or past, so a time of exactly midnight on
    // the cycle day moves on a month.
    if (Time.compare(nextBoundary, cycleTime) <= 0) {
      // cycle boundary is not in future, use month after
      final Time nextMonth = new Time(cycleTime);
      nextMonth.second = nextMonth.minute = nextMonth.hour = 0;
      // Setting day 1 before adding a month keeps days such as 31 January from normalizing past
      // February.
      nextMonth.monthDay = 1;
      nextMonth.month += 1;
      nextMonth.normalize(true);

      nextBoundary.set(nextMonth);
      snapToCycleDay(nextBoundary, cycleDay);
    }

    return nextBoundary.toMillis(true);
  }

  public static void snapToCycleDay(Time time, int cycleDay) {
    // When cycleDay is longer than the month (for example, 31 in April), the time is set to second
    // -1 of the 1st of next month. After normalize, that becomes 23:59:59 on the month's last day.
    if (cycleDay > time.getActualMaximum(Time.MONTH_DAY)) {
      // cycle day isn't valid this month, snap to next month
      time.month += 1;
      time.monthDay = 1;
      time.second = -1;
    } else {
      // normal case, snap to cycle day
      time.monthDay = cycleDay;
    }
    // normalize(true) ignores the DST flag and rolls month and second overflow into valid fields.
    time.normalize(true);
  }

  public static void clearQuotaExceededDisplayed() {
    try {
      setPref(PREF_KEY_QUOTA_EXCEEDED_DISPLAYED, false);
    } catch (IOException e) {
      // A failed write is logged, not thrown.
      Timber.e(e, "error clearing quota displayed flag");
    }
  }

  public static void clearPendingQuotas() {
    sPendingMobileQuotaInBytes = -1;
    sPendingWifiQuotaInBytes = -1;
  }

  /**
   * Takes megabytes and stores bytes only in the pending field; for example, 250 becomes
   * 250000000. Nothing is persisted until applyPendingQuotas runs, either directly or through a
   * quota getter.
   */
  public static void setMobileUsageQuota(long quotaMb) {
    sPendingMobileQuotaInBytes = quotaMb * MB;
  }

  public static void setWifiUsageQuota(long quotaMb) {
    sPendingWifiQuotaInBytes = quotaMb * MB;
  }
}
