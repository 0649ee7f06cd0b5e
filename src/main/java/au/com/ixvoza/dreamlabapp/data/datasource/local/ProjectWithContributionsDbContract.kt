/*
 * Gives the name, content URI and SQL for a joined read of project rows with this instance's
 * contribution columns. It uses the same authority as ProjectDbContract, and QUERY matches
 * newProject.key to contributions.projectKey.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local

import android.net.Uri

object ProjectWithContributionsDbContract {

    /**
     * QUERY uses an INNER JOIN. A project with no contributions row of matching projectKey is left
     * out, and a project with several such rows appears once per row.
     */
    const val TABLE_NAME = "projectWithContributions"
    val URI: Uri = Uri.parse("content://au.com.ixvoza.dreamlab.database/$TABLE_NAME")

    // Joins every project with this instance's contributions to it.
    const val QUERY = "\n" +
            "        SELECT \n" +
            "            ${ProjectDbContract.TABLE_NAME}.*,\n" +
            "            contributions.currentInstanceContributedDurationMillis,\n" +
            "            contributions.currentInstanceContributedCalculations\n" +
            "        FROM ${ProjectDbContract.TABLE_NAME}\n" +
            "        INNER JOIN contributions\n" +
            "            ON ${ProjectDbContract.TABLE_NAME}.${ProjectDbContract.COLUMN_KEY}=contributions.projectKey\n" +
            "        "
}
