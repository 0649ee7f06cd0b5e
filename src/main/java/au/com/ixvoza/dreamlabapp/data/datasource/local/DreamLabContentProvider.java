/*
 * Exposes the SQLite tables newProject, contributions and news through a ContentProvider, plus a
 * read-only join of projects with their contributions. URI_MATCHER maps each path under the
 * authority to a code, getTableName turns that code into a table name, and each operation returns
 * null or zero for a URI with no match. Every write runs in its own transaction. bulkInsert and
 * delete notify observers of the URI, and query registers its cursor for those notifications. The
 * DatabaseHelper sits in a static field set by onCreate, which must run before any other call.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.Objects;

public class DreamLabContentProvider extends ContentProvider {

    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private final static int NEW_PROJECT = 1;
    private final static int CONTRIBUTIONS = 2;
    private final static int PROJECT_WITH_CONTRIBUTIONS = 3;
    private final static int NEWS = 4;

    /**
     * Shared by every instance of the provider; null until onCreate has run.
     */
    private static DatabaseHelper databaseHelper;

    static {
        URI_MATCHER.addURI("au.com.ixvoza.dreamlab.database", "newProject", NEW_PROJECT);
        URI_MATCHER.addURI("au.com.ixvoza.dreamlab.database", "contributions", CONTRIBUTIONS);
        URI_MATCHER.addURI("au.com.ixvoza.dreamlab.database", "projectWithContributions", PROJECT_WITH_CONTRIBUTIONS);
        URI_MATCHER.addURI("au.com.ixvoza.dreamlab.database", "news", NEWS);
    }

    @Override
    public boolean onCreate() {
        databaseHelper = DatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String tableName = getTableName(uri);
        if (tableName == null) {
            return null;
        }

        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        Cursor cursor;
        // Plain tables go through SQLiteDatabase.query, but the join code names no real table, so
        // it builds raw SQL instead.
        if (URI_MATCHER.match(uri) != PROJECT_WITH_CONTRIBUTIONS) {
            cursor = database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
        } else {
            String query = "\n" +
                "        SELECT \n" +
                "            newProject.*,\n" +
                "            contributions.currentInstanceContributedDurationMillis,\n" +
                "            contributions.currentInstanceContributedCalculations\n" +
                "        FROM newProject\n" +
                "        INNER JOIN contributions\n" +
                "            ON newProject.key=contributions.projectKey\n";
            // The caller's selection is appended verbatim after WHERE, and its ? placeholders bind
            // to selectionArgs. With no selection every joined row comes back, and because of the
            // inner join only projects that have a matching contributions row appear.
            if (selection != null && !selection.isEmpty()){
                query = query + "         WHERE " + selection;
            } else {
                query = query + "        ";
            }
            cursor = database.rawQuery(query, selectionArgs);
        }

        // Registering the URI lets observers hear when bulkInsert or delete later changes the same
        // URI.
        if (getContext() != null && cursor != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // The same MIME type is returned for every URI, matched or not.
        return "vnd.android.cursor.dir/Research Project";
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        String tableName = getTableName(uri);

        // The join name maps to no writable table, so inserts against it are refused.
        if (tableName == null || Objects.equals(tableName, "projectWithContributions")) {
            return null;
        }

        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        try {
            database.beginTransaction();
            // CONFLICT_REPLACE makes a row with a clashing unique key replace the stored one
            // instead of failing. Unlike bulkInsert, no change notification is sent here.
            database.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Returns the URI that was passed in, not a URI for the new row.
        return uri;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String tableName = getTableName(uri);

        if (tableName == null || Objects.equals(tableName, "projectWithContributions")) {
            return 0;
        }

        // All rows go in one transaction, so observers are notified once for the whole batch.
        int insertions = insertWithReplace(tableName, values);

        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return insertions;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);

        if (tableName == null || Objects.equals(tableName, "projectWithContributions")) {
            return 0;
        }

        int rowsDeleted = deleteFromTable(tableName, selection, selectionArgs);

        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName;
        String mainColumnName;
        // Each table is keyed by its own column, which must be present in values for the existence
        // check to match; without it the update runs on the caller's selection alone.
        switch (URI_MATCHER.match(uri)) {
            case NEW_PROJECT:
                tableName = "newProject";
                mainColumnName = "key";
                break;

            case CONTRIBUTIONS:
                tableName = "contributions";
                mainColumnName = "projectKey";
                break;

            case NEWS:
                tableName = "news";
                mainColumnName = "id";
                break;

            default:
                return 0;
        }

        int updatesCount;

        SQLiteDatabase database = databaseHelper.getWritableDatabase();

        try {
            database.beginTransaction();

            // Check whether the entity already exists in the database; if so update it, else insert the new value
            long recordCount = values.getAsString(mainColumnName) == null ? 1 : DatabaseUtils.queryNumEntries(
                database,
                tableName,
                mainColumnName + " = ?",
                new String[]{values.getAsString(mainColumnName)});

            // A key value that matches no stored row counts 0 and takes the insert branch, and so
            // does a count above 1. Example: news values with id "7" and no stored row with that
            // id are inserted, and -1 is returned. If one stored row has id 7, the update filters
            // by selection and selectionArgs, not by that id.
            if (recordCount == 1) {
                updatesCount = database.update(tableName, values, selection, selectionArgs);
            } else {
                database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                // -1 marks that a row was inserted rather than a count of updated rows.
                updatesCount = -1;
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return updatesCount;
    }

    private int insertWithReplace(String tableName, ContentValues[] values) {
        SQLiteDatabase database = databaseHelper.getWritableDatabase();

        int insertions = 0;
        try {
            database.beginTransaction();

            for (ContentValues contentValues : values) {
                // The count is the number of rows handed over, so it equals values.length whenever
                // the loop finishes. The row id returned by insertWithOnConflict is not used.
                insertions = insertions + 1;
                database.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }

            // If any insert throws, this line is skipped and endTransaction rolls back the whole
            // batch.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return insertions;
    }

    private int deleteFromTable(String tableName, String selection, String[] selectionArgs) {
        SQLiteDatabase database = databaseHelper.getWritableDatabase();

        int rowsDeleted;
        try {
            database.beginTransaction();
            rowsDeleted = database.delete(tableName, selection, selectionArgs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return rowsDeleted;
    }

    /**
     * Returns null for any URI with no match, which each caller treats as a signal to return
     * early.
     */
    private String getTableName(Uri uri) {
        String tableName = null;

        switch (URI_MATCHER.match(uri)) {
            case NEW_PROJECT:
                tableName = "newProject";
                break;

            case CONTRIBUTIONS:
                tableName = "contributions";
                break;

            case PROJECT_WITH_CONTRIBUTIONS:
                tableName = "projectWithContributions";
                break;

            case NEWS:
                tableName = "news";
                break;
        }

        return tableName;
    }
}
