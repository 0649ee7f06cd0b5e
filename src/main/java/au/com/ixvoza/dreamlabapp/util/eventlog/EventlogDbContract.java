/*
 * Names the event log table and its columns in one place, so the create statement, inserts and
 * trim clause in EventlogDatabaseHelper agree.
 */
package au.com.ixvoza.dreamlabapp.util.eventlog;

import android.provider.BaseColumns;

/**
 * Database structure.
 */
public class EventlogDbContract {

    /**
     * BaseColumns supplies _ID, which onCreate makes the autoincrement primary key.
     */
    public static abstract class EventEntry implements BaseColumns {
        public static final String TABLE_NAME = "events";
        /**
         * Holds Unix seconds set by the column default.
         */
        public static final String COLUMN_TIMESTAMP = "time";
        public static final String COLUMN_PRIORITY = "priority";
        public static final String COLUMN_MESSAGE = "message";
        public static final String COLUMN_REASON = "reason";
        public static final String COLUMN_TAG = "tag";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_POWERED = "powered";
        public static final String COLUMN_CHARGED = "charged";
        public static final String COLUMN_MOBILE_USAGE = "mobileUsage";
        public static final String COLUMN_WIFI_USAGE = "wifiUsage";
    }
}
