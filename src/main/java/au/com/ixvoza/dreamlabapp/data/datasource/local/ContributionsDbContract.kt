/*
 * Defines the table name, column names, content URI and CREATE statement for the per-project
 * contributions table.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local

import android.net.Uri
import android.provider.BaseColumns

object ContributionsDbContract : BaseColumns {
    const val TABLE_NAME = "contributions"

    // Column names
    const val COLUMN_PROJECT_KEY = "projectKey"
    /**
     * Current-instance and other-instance totals are kept in separate columns, each pair holding a
     * duration in milliseconds and a calculation count.
     */
    const val COLUMN_CURRENT_INSTANCE_CONTRIBUTED_DURATION_MILLIS = "currentInstanceContributedDurationMillis"
    const val COLUMN_CURRENT_INSTANCE_CONTRIBUTED_CALCULATIONS = "currentInstanceContributedCalculations"
    const val COLUMN_OTHER_INSTANCES_CONTRIBUTED_DURATION_MILLIS = "otherInstancesContributedDurationMillis"
    const val COLUMN_OTHER_INSTANCES_CONTRIBUTED_CALCULATIONS = "otherInstancesContributedCalculations"

    // Content provider Uri
    val URI: Uri = Uri.parse("content://$PROVIDER_NAME/$TABLE_NAME")
    /**
     * Project key is the primary key, so there is one row per project, while _id is a plain
     * INTEGER. Every counter defaults to 0, so an insert that sets only some columns, like the
     * pre-9 upgrade copy, still succeeds.
     */
    const val CREATE_TABLE = """
                CREATE TABLE IF NOT EXISTS $TABLE_NAME (
                    ${BaseColumns._ID} INTEGER,
                    $COLUMN_PROJECT_KEY TEXT PRIMARY KEY,
                    $COLUMN_CURRENT_INSTANCE_CONTRIBUTED_DURATION_MILLIS INTEGER DEFAULT 0 NOT NULL,
                    $COLUMN_CURRENT_INSTANCE_CONTRIBUTED_CALCULATIONS INTEGER DEFAULT 0 NOT NULL,
                    $COLUMN_OTHER_INSTANCES_CONTRIBUTED_DURATION_MILLIS INTEGER DEFAULT 0 NOT NULL,
                    $COLUMN_OTHER_INSTANCES_CONTRIBUTED_CALCULATIONS INTEGER DEFAULT 0 NOT NULL
                )
                """
}
