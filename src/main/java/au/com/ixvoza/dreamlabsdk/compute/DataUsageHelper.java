/*
 * Tracks data use and monthly data quotas per network type, storing byte counts through
 * StorageUtil under keys made of a prefix plus the ConnectivityManager type number. Quotas are
 * stored in bytes but set and reported in whole megabytes. Quotas given to setMobileUsageQuota or
 * setWifiUsageQuota stay pending in static fields, and quota reads and exceeded checks see them
 * first. They stay pending until applyPendingQuotas writes them or clearPendingQuotas drops them.
 * checkMonthlyQuotas compares today with the stored anniversary date plus a month count; once that
 * date is reached, it advances the count and zeroes both usage totals.
 */
package au.com.ixvoza.dreamlabsdk.compute;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import au.com.ixvoza.dreamlabsdk.StorageUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class DataUsageHelper {
    /**
     * A quota of zero megabytes, which isMobileQuotaEnabled and isWifiQuotaEnabled treat as
     * disabled.
     */
    public static final long MB_OFF = 0l;

    private static final String PREFKEY_NET_USAGE_PREFIX = "data_usage_";
    private static final String PREFKEY_NET_QUOTA_PREFIX = "data_quota_";
    private static final String PREFKEY_WALKTHROUGH_DONE = "walkthrough_done";

    private static final String PREFKEY_NET_QUOTA_DATE = PREFKEY_NET_QUOTA_PREFIX + "date";
    private static final String PREFKEY_NET_QUOTA_ADD_COUNT = PREFKEY_NET_QUOTA_PREFIX + "add_count";

    /**
     * -1 means nothing is pending. Any other value is a byte count that overrides the stored quota
     * in reads until it is applied or cleared.
     */
    private static long sPendingMobileQuota = -1;
    private static long sPendingWifiQuota = -1;

    public static boolean isWalkThroughCompleted() {
        return StorageUtil.getBooleanPref(PREFKEY_WALKTHROUGH_DONE);
    }

    public static void setWalkThroughCompleted() throws IOException {
        StorageUtil.setPref(PREFKEY_WALKTHROUGH_DONE, true);
    }

    /**
     * Stores the quota in bytes (500 MB becomes 524,288,000) and records now as the anniversary
     * base. It also sets the month count to 1, so the first rollover in checkMonthlyQuotas falls
     * one month after now.
     */
    public static void setInitialUsageQuota(long quotaInMegaBytes, int networkType, long now) throws IOException {
        Timber.d("set type:%d initial quota %d", networkType, (quotaInMegaBytes * 1024l * 1024l));
        StorageUtil.setPref(PREFKEY_NET_QUOTA_PREFIX + networkType, (quotaInMegaBytes * 1024l * 1024l));
        StorageUtil.setPref(PREFKEY_NET_QUOTA_DATE, now);
        StorageUtil.setPref(PREFKEY_NET_QUOTA_ADD_COUNT, 1l);
    }

    public static void setMobileUsageQuota(long quotaInMegaBytes) {
        sPendingMobileQuota = quotaInMegaBytes * 1024l * 1024l;
    }

    public static void setWifiUsageQuota(long quotaInMegaBytes) {
        sPendingWifiQuota = quotaInMegaBytes * 1024l * 1024l;
    }

    /**
     * Writes each pending quota that is set, then clears both; if a write throws, both pending
     * values stay in place.
     */
    public static void applyPendingQuotas() throws IOException {
        if (sPendingMobileQuota != -1) {
            StorageUtil.setPref(PREFKEY_NET_QUOTA_PREFIX + ConnectivityManager.TYPE_MOBILE, sPendingMobileQuota);
            Timber.d("applied mob:%d", sPendingMobileQuota);
        }

        if (sPendingWifiQuota != -1)
            StorageUtil.setPref(PREFKEY_NET_QUOTA_PREFIX + ConnectivityManager.TYPE_WIFI, sPendingWifiQuota);

        clearPendingQuotas();
    }

    public static void clearPendingQuotas() {
        sPendingMobileQuota = -1;
        sPendingWifiQuota = -1;
    }

    /**
     * Prefers the pending quota over the stored one and truncates bytes to whole megabytes, so
     * 1,500,000 bytes gives 1. Results under 1 MB, or negative ones, give 0.
     */
    public static long getMobileUsageQuota() {
        long val = sPendingMobileQuota != -1 ? sPendingMobileQuota : StorageUtil.getLongPref(PREFKEY_NET_QUOTA_PREFIX + ConnectivityManager.TYPE_MOBILE);
        return val / (1024l * 1024l) > 0 ? val / (1024l * 1024l) : 0l;
    }

    public static long getWifiUsageQuota() {
        long val = sPendingWifiQuota != -1 ? sPendingWifiQuota : StorageUtil.getLongPref(PREFKEY_NET_QUOTA_PREFIX + ConnectivityManager.TYPE_WIFI);
        return val / (1024l * 1024l) > 0 ? val / (1024l * 1024l) : 0l;
    }

    /**
     * Truncates the stored byte total to whole megabytes, so usage under 1 MB reads as 0.
     */
    public static long getMobileDataUsage() {
        long val = StorageUtil.getLongPref(PREFKEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_MOBILE);
        return val / (1024l * 1024l) > 0 ? val / (1024l * 1024l) : 0l;
    }

    public static long getWifiDataUsage() {
        long val = StorageUtil.getLongPref(PREFKEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_WIFI);
        return val / (1024l * 1024l) > 0 ? val / (1024l * 1024l) : 0l;
    }

    public static long getUsageOnAllInterfaces() {
        return getMobileDataUsage() + getWifiDataUsage();
    }

    public static boolean isMobileQuotaEnabled() {
        return (getMobileUsageQuota() > 0);
    }

    public static boolean isWifiQuotaEnabled() {
        return (getWifiUsageQuota() > 0);
    }

    /**
     * Anniversary N is the stored date plus N months, where N is the stored add count. Example:
     * base Jan 15, count 1, next date Feb 15. If today is Feb 15, the count becomes 2. If today is
     * Apr 20, the count walks to 4: Feb 15, Mar 15 and Apr 15 fall before today, May 15 does not.
     * Either way, usage is reset.
     */
    public static void checkMonthlyQuotas(Calendar today) {
        Calendar nextMonthlyDate = Calendar.getInstance();

        nextMonthlyDate.setTimeInMillis(StorageUtil.getLongPref(PREFKEY_NET_QUOTA_DATE));
        int addCount = (int) StorageUtil.getLongPref(PREFKEY_NET_QUOTA_ADD_COUNT);

        nextMonthlyDate.add(Calendar.MONTH, addCount);
        // the anniversary is today, move on by one month.
        if (isSameDay(nextMonthlyDate, today))
            addCount++;
        else if (nextMonthlyDate.before(today)) {
            // the one in prefs is in the past, roll it forward.
            Calendar testNextMonthlyDate = (Calendar) nextMonthlyDate.clone();
            // Each candidate is rebuilt from the base date rather than by adding one month to the
            // last candidate, because Calendar.add clamps the day. From Jan 31, base plus 2 months
            // is Mar 31, whereas Feb 28 plus 1 month would be Mar 28.
            while (testNextMonthlyDate.before(today)) {
                addCount++;
                testNextMonthlyDate.setTimeInMillis(StorageUtil.getLongPref(PREFKEY_NET_QUOTA_DATE));
                testNextMonthlyDate.add(Calendar.MONTH, addCount);
            }
        } else if(nextMonthlyDate.after(today)) {
            // the one in prefs is the future, leave it alone.
            return;
        }

        // Reached only when the anniversary is today or already past. A storage failure is logged
        // and swallowed, so the count or usage may stay as it was.
        try {
            // Stores the new count in place of the old one.
            long nuVal = addCount;
            StorageUtil.setPref(PREFKEY_NET_QUOTA_ADD_COUNT, nuVal);
            resetNetworkDataUsage();
        } catch (IOException e) {
            Timber.e(e, "");
        }
    }

    /**
     * Checks the quota of whichever network is active; with no active network it returns false.
     */
    public static boolean isNetworkQuotaForCurrentInterfaceExceeded(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        return isNetworkQuotaExceededOnInterface(netInfo);
    }

    public static boolean isMobileDataQuotaExceeded(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return isNetworkQuotaExceededOnInterface(netInfo);
    }

    public static boolean isWifiDataQuotaExceeded(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return isNetworkQuotaExceededOnInterface(netInfo);
    }

    /**
     * When getNetworkInfo returns null for a type, that type counts as not exceeded.
     */
    public static boolean isNetworkQuotaExceededOnAnyInterface(Context context) {
        return isMobileDataQuotaExceeded(context) || isWifiDataQuotaExceeded(context);

    }

    private static boolean isNetworkQuotaExceededOnInterface(NetworkInfo netInfo) {
        boolean rc = true;
        if (netInfo == null) {
            Timber.d("no netinfo, cannot check if quota exceeded, device likely offline");
            return false;
        }

        long currentUsage = StorageUtil.getLongPref(PREFKEY_NET_USAGE_PREFIX + netInfo.getType());
        // Reads raw byte values, then lets a pending quota for the same type override the stored
        // one.
        long usageQuota = StorageUtil.getLongPref(PREFKEY_NET_QUOTA_PREFIX + netInfo.getType());

        if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE && sPendingMobileQuota != -1)
            usageQuota = sPendingMobileQuota;

        if (netInfo.getType() == ConnectivityManager.TYPE_WIFI && sPendingWifiQuota != -1)
            usageQuota = sPendingWifiQuota;

        Timber.d(netInfo.getTypeName() + " data quota: %d, usage:%d, remain:%d", usageQuota, currentUsage, usageQuota - currentUsage);

        // Exceeded means usage at or above the quota, so 100 MB used against a 100 MB quota is
        // exceeded. A quota of 0 with zero usage also counts as exceeded.
        rc = (currentUsage < usageQuota) ? false : true;
        return rc;
    }

    /**
     * Adds bytes under the key of the network type active at call time. With no active network the
     * bytes are dropped, and a storage failure is only logged.
     */
    static void addNetworkDataUsage(Context context, long usageInBytes) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        if (netInfo == null) {
            Timber.d("no netinfo, cannot add usage %d", usageInBytes);
            return;
        }
        String netUsageKey = PREFKEY_NET_USAGE_PREFIX + netInfo.getType();
        Timber.d("add usage %d", usageInBytes);
        try {
            long nuVal = StorageUtil.accumalateToPref(netUsageKey, usageInBytes);
            StorageUtil.setPref(netUsageKey, nuVal);
        } catch (IOException e) {
            Timber.d(e, "failed to update data usage for %s [%d]",
                    netInfo.getType(),
                    usageInBytes);
        }
    }

    /**
     * Zeroes only the mobile and wifi totals, the two types the usage getters read.
     */
    private static void resetNetworkDataUsage() throws IOException {
        StorageUtil.setPref(PREFKEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_MOBILE, 0l);
        StorageUtil.setPref(PREFKEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_WIFI, 0l);
    }

    /**
     * Checks if two calendar objects are on the same day of the same year.
     *
     * @param cal1 The first calendar.
     * @param cal2 The second calendar.
     *
     * @return True if the calendars are on the same day of the same year, false otherwise.
     */
    private static boolean isSameDay(Calendar cal1, Calendar cal2) {

        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Overwrites the mobile usage total in bytes directly, without accumulating.
     */
    public static void DEBUG_dataUsageValue(long usageInBytes) throws IOException {
        StorageUtil.setPref(PREFKEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_MOBILE, usageInBytes);
    }

    public static Date getQuotaAnniversary() {
        long dateInMS = StorageUtil.getLongPref(PREFKEY_NET_QUOTA_DATE);

        // A stored value below 1, such as 0, is treated as no anniversary and yields null.
        if ( dateInMS < 1 )
            return null;

        return new Date(dateInMS);
    }

    public static boolean haveConnectivity(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        // Requires an active network that is both available and connected or connecting.
        return netInfo != null && netInfo.isAvailable() && netInfo.isConnectedOrConnecting();
    }

    public static String getUsageString() {
        long mobUsage = StorageUtil.getLongPref(PREFKEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_MOBILE);
        long wifiUsage = StorageUtil.getLongPref(PREFKEY_NET_USAGE_PREFIX + ConnectivityManager.TYPE_WIFI);

        // Reports raw byte totals, not the megabytes the getters return.
        return String.format("Usage mob:%d wifi:%d", mobUsage, wifiUsage);
    }
}
