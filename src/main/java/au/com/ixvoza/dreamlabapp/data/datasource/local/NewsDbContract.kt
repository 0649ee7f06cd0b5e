/*
 * Holds the news table's name, column names, creation SQL and content URI, so the schema and the
 * queries made against the provider use the same strings.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local

import android.net.Uri
import android.provider.BaseColumns

object NewsDbContract : BaseColumns {
    const val TABLE_NAME = "news"

    const val COLUMN_ID = "id"
    const val COLUMN_TITLE = "title"
    const val COLUMN_LINK = "link"
    const val COLUMN_IMAGE = "image"
    const val COLUMN_TIMESTAMP = "timestamp"
    const val COLUMN_TIMESTAMP_MOD = "modtimestamp"
    const val COLUMN_TYPE = "type"

    /**
     * Because of IF NOT EXISTS, running this on an existing database does nothing, so column
     * changes made here do not reach a table that was already created.
     */
    const val CREATE_TABLE = """
                CREATE TABLE IF NOT EXISTS $TABLE_NAME (
                    ${BaseColumns._ID} INTEGER,
                    $COLUMN_ID INTEGER PRIMARY KEY,
                    $COLUMN_TITLE TEXT DEFAULT '' NOT NULL,
                    $COLUMN_LINK TEXT DEFAULT '' NOT NULL,
                    $COLUMN_IMAGE REAL DEFAULT 0 NOT NULL,
                    $COLUMN_TIMESTAMP INTEGER DEFAULT 0 NOT NULL,
                    $COLUMN_TIMESTAMP_MOD INTEGER DEFAULT 0 NOT NULL,
                    $COLUMN_TYPE TEXT DEFAULT '' NOT NULL
                )
                """

    val URI: Uri =
        Uri.parse("content://au.com.ixvoza.dreamlab.database/$TABLE_NAME")
}
