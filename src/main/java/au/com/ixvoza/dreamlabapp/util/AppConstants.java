/*
 * Holds quota sizes in megabytes and -1 defaults, plus three lookup tables. Each table maps a
 * quota size to a string resource id: one for wifi, one for mobile, and one for messages. All
 * three tables are filled once by the static initializer when the class loads.
 */
package au.com.ixvoza.dreamlabapp.util;

import android.util.SparseIntArray;

import au.com.ixvoza.dreamlabapp.R;

public class AppConstants {

  public static final int GB_1 = 1000;
  public static final int MB_500 = 500;
  public static final int MB_250 = 250;
  public static final int MB_50 = 50;
  public static final int MB_0 = 0;
  /**
   * UNLIMITED is a sentinel far above any real option; DataUsageHelper treats any wifi quota above
   * GB_1 (1000) as unlimited.
   */
  public static final int UNLIMITED = 99999;
  /**
   * These -1 defaults match the -1 "not set" value that DataUsageHelper uses for quota prefs.
   */
  public static final int DEFAULT_INT = -1;
  public static final long DEFAULT_LONG = -1;
  public static final float DEFAULT_FLOAT = -1.0f;

  /**
   * The keys are the megabyte constants above and the values are R.string ids.
   */
  public static final SparseIntArray MOBILE_DATA_MAP = new SparseIntArray();
  public static final SparseIntArray WIFI_DATA_MAP = new SparseIntArray();
  public static final SparseIntArray MESSAGE_DATA_MAP = new SparseIntArray();

  static {
    // Keys are appended in ascending order, which keeps SparseIntArray.append on its fast path.
    // The wifi table has UNLIMITED but no 50 MB entry, while the mobile and message tables have 50
    // MB and no UNLIMITED entry.
    WIFI_DATA_MAP.append(MB_0, R.string.data_usage_quota_0mb);
    WIFI_DATA_MAP.append(MB_250, R.string.data_usage_quota_250mb);
    WIFI_DATA_MAP.append(MB_500, R.string.data_usage_quota_500mb);
    WIFI_DATA_MAP.append(GB_1, R.string.data_usage_quota_1gb);
    WIFI_DATA_MAP.append(UNLIMITED, R.string.data_usage_quota_unlimited);

    MOBILE_DATA_MAP.append(MB_0, R.string.data_usage_quota_0mb);
    MOBILE_DATA_MAP.append(MB_50, R.string.data_usage_quota_50mb);
    MOBILE_DATA_MAP.append(MB_250, R.string.data_usage_quota_250mb);
    MOBILE_DATA_MAP.append(MB_500, R.string.data_usage_quota_500mb);
    MOBILE_DATA_MAP.append(GB_1, R.string.data_usage_quota_1gb);

    MESSAGE_DATA_MAP.append(MB_0, R.string.data_usage_message_0mb);
    MESSAGE_DATA_MAP.append(MB_50, R.string.data_usage_message_50mb);
    MESSAGE_DATA_MAP.append(MB_250, R.string.data_usage_message_250mb);
    MESSAGE_DATA_MAP.append(MB_500, R.string.data_usage_message_500mb);
    MESSAGE_DATA_MAP.append(GB_1, R.string.data_usage_message_1gb);
  }
}
