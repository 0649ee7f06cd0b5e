/*
 * Keeps workflow events and error records in one SQLite table and removes rows older than two
 * days. onCreate builds the table the first time getWritableDatabase opens the file. addEvent and
 * addError each insert one row and fill only their own columns, leaving the rest NULL and letting
 * the database stamp the time column. trimLog deletes rows by that timestamp and then vacuums the
 * file. All names come from EventlogDbContract.EventEntry.
 */
package au.com.ixvoza.dreamlabapp.util.eventlog;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import timber.log.Timber;

/**
 * Helper class managing the event log sql database. Old entries are removed via {@link #trimLog()}.
 */
public class EventlogDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Schema version passed to SQLiteOpenHelper; raising it sends existing databases to onUpgrade,
     * which throws.
     */
    private static final int VERSION = 1;
    private static final String DATABASE_NAME = "dreamlab_eventlog";
    private static final String SQL_VACUUM_CMD = "VACUUM";
    private static final String COMMA_SEP = ", ";
    private static final String TEXT_TYPE = " TEXT";
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String BOOLEAN_TYPE = " BOOLEAN";
    /**
     * WHERE clause for trimLog: date('now', '-2 day') is midnight UTC two days back, and
     * strftime('%s', ...) turns it into epoch seconds. At 15:00 UTC, a row from 23:00 UTC three
     * days earlier is deleted, while one from 01:00 UTC two days earlier stays. A NULL time yields
     * NULL, so that row is never deleted.
     */
    private static final String OLD_ENTRIES_SELECT = "(" + EventlogDbContract.EventEntry.COLUMN_TIMESTAMP + " - strftime('%s', date('now', '-2 day'))) < 0";

    /**
     * Instantiates a new Eventlog database helper.
     *
     * @param context the context
     */
    public EventlogDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The time column defaults to Unix seconds at insert, which OLD_ENTRIES_SELECT compares
        // against. Each mkColumn appends ", ", and the trailing .replace binds only to the last
        // mkColumn result. It turns "wifiUsage INTEGER, " into "wifiUsage INTEGER " so the
        // statement closes without a dangling comma, while earlier columns keep their commas.
        sqLiteDatabase.execSQL("CREATE TABLE " + EventlogDbContract.EventEntry.TABLE_NAME + " ( "
                + EventlogDbContract.EventEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + EventlogDbContract.EventEntry.COLUMN_TIMESTAMP
                + " INTEGER default (strftime('%s', 'now'))," // timestamp is set by default (when storing)
                + mkColumn(EventlogDbContract.EventEntry.COLUMN_PRIORITY, INTEGER_TYPE) // priority
                // is only relevant for errors
                + mkColumn(EventlogDbContract.EventEntry.COLUMN_MESSAGE, TEXT_TYPE) // message used
                // for both, the regular events and for errors
                + mkColumn(EventlogDbContract.EventEntry.COLUMN_REASON, TEXT_TYPE) // reason for
                // regular events
                + mkColumn(EventlogDbContract.EventEntry.COLUMN_TAG, TEXT_TYPE) // tag only
                // relevant for errors
                + mkColumn(EventlogDbContract.EventEntry.COLUMN_STATUS, TEXT_TYPE) //calculation status for events
                + mkColumn(EventlogDbContract.EventEntry.COLUMN_POWERED, BOOLEAN_TYPE) // regular
                // events: powered state
                + mkColumn(EventlogDbContract.EventEntry.COLUMN_CHARGED, BOOLEAN_TYPE) // regular
                // events: charged state
                + mkColumn(EventlogDbContract.EventEntry.COLUMN_MOBILE_USAGE, INTEGER_TYPE) // regular events: amount
                // of data used on mobile network
                + mkColumn(EventlogDbContract.EventEntry.COLUMN_WIFI_USAGE, INTEGER_TYPE) // regular events: amount of data used on wlan
                .replace(COMMA_SEP.trim(), "") // remove the extra comma in the end
                + " );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Reached only when VERSION is above the stored version; the exception leaves
        // getWritableDatabase, so opening fails instead of running on an older schema.
        throw new UnsupportedOperationException("db upgrade not implemented");
    }

    void addEvent(String status, String reason, boolean powered, boolean charged, long mobileTxBytes, long wifiBytes) {
        // Opens or creates the file on first use, running onCreate, so this call may do disk I/O;
        // the helper keeps the handle for later calls.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(EventlogDbContract.EventEntry.COLUMN_STATUS, status);
        contentValues.put(EventlogDbContract.EventEntry.COLUMN_REASON, reason);
        contentValues.put(EventlogDbContract.EventEntry.COLUMN_POWERED, powered);
        contentValues.put(EventlogDbContract.EventEntry.COLUMN_CHARGED, charged);
        contentValues.put(EventlogDbContract.EventEntry.COLUMN_MOBILE_USAGE, mobileTxBytes);
        contentValues.put(EventlogDbContract.EventEntry.COLUMN_WIFI_USAGE, wifiBytes);
        // No time value is put, so the column default records the insert moment; insert reports
        // failure as -1 rather than throwing, and that result is not checked here.
        db.insert(EventlogDbContract.EventEntry.TABLE_NAME, null, contentValues);
    }

    void addError(String priority, String message, String tag, float mobileTxBytes, float wifiBytes) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Status, reason, powered and charged are not written, so they stay NULL in error rows.
        contentValues.put(EventlogDbContract.EventEntry.COLUMN_PRIORITY, priority);
        contentValues.put(EventlogDbContract.EventEntry.COLUMN_TAG, tag);
        contentValues.put(EventlogDbContract.EventEntry.COLUMN_MESSAGE, message);
        contentValues.put(EventlogDbContract.EventEntry.COLUMN_MOBILE_USAGE, mobileTxBytes);
        contentValues.put(EventlogDbContract.EventEntry.COLUMN_WIFI_USAGE, wifiBytes);
        db.insert(EventlogDbContract.EventEntry.TABLE_NAME, null, contentValues);
    }

    void trimLog() {
        Timber.d("deleting old eventlog entries...");
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first lets VACUUM rebuild the file without the removed rows and give the freed
        // pages back.
        db.delete(EventlogDbContract.EventEntry.TABLE_NAME, OLD_ENTRIES_SELECT, null);
        Timber.d("vacuuming db...");
        db.execSQL(SQL_VACUUM_CMD);
        Timber.i("cleared old event log entries");
    }


    private String mkColumn(String columnName, String type) {
        // Appends COMMA_SEP after every column so fragments concatenate directly; onCreate strips
        // the comma from the last one.
        return columnName + type + COMMA_SEP;
    }
}
