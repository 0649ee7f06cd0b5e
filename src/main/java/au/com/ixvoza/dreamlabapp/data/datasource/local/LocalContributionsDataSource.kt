/*
 * Reads and writes per-project contribution rows through a ContentResolver, turning cursor rows
 * into ProjectContributions and back into ContentValues under the same column names. Every public
 * call is a suspend function that runs its work on the IO dispatcher. The accumulated total folds
 * over fetchAllContributions, so it sums exactly the rows that call returns. Contributed projects
 * come from a separate URI, filtered on current-instance figures only.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import au.com.ixvoza.dreamlabapp.data.model.Contributions
import au.com.ixvoza.dreamlabapp.data.model.Project
import au.com.ixvoza.dreamlabapp.data.model.ProjectContributions
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalContributionsDataSource @Inject constructor(private val contentResolver: ContentResolver) {

    /**
     * Returns only the first matching row, or null when no row matches or the query returns no
     * cursor.
     */
    suspend fun fetchContributionsForProject(projectKey: String): ProjectContributions? {
        return withContext(Dispatchers.IO) {
            contentResolver.query(
                ContributionsDbContract.URI,
                null,
                "projectKey = ?",
                arrayOf(projectKey),
                null,
                null
            )?.use {
                // moveToFirst is false on an empty cursor, so an unknown key yields null rather
                // than reading an absent row.
                if (it.moveToFirst()) {
                    it.toProjectContribution()
                } else {
                    null
                }
            }
        }
    }

    suspend fun fetchAllContributions(): List<ProjectContributions> {
        return withContext(Dispatchers.IO) {
            // With no selection every row is returned; the cursor starts before the first row, so
            // moveToNext visits each one, and a null cursor becomes an empty list.
            contentResolver.query(ContributionsDbContract.URI, null, null, null, null)
                ?.use {
                    ArrayList<ProjectContributions>().apply {
                        while (it.moveToNext()) {
                            add(it.toProjectContribution())
                        }
                    }
                } ?: emptyList()
        }
    }

    suspend fun fetchAccumulatedContributions(): Contributions {
        return withContext(Dispatchers.IO) {
            // Adds current and other instance figures for every project. Example: rows (1000+500
            // ms, 3+2) and (200+0 ms, 1+0) give Contributions(1700, 6); an empty table gives (0,
            // 0).
            fetchAllContributions().fold(Contributions(0L, 0L)) { acc, contribution ->
                acc.copy(
                    durationInMillis = acc.durationInMillis + contribution.durationInMillis(),
                    completedCalculations = acc.completedCalculations + contribution.solvedCalculations()
                )
            }
        }
    }

    suspend fun fetchAllContributedProjects(): List<Project> {
        return withContext(Dispatchers.IO) {
            // Keeps projects where this instance contributed any calculations or any time;
            // other-instance columns play no part in the filter.
            contentResolver.query(ProjectWithContributionsDbContract.URI, null,
                "currentInstanceContributedCalculations > 0 OR currentInstanceContributedDurationMillis > 0", null, null)
                ?.use { Project.toList(it) } ?: emptyList()
        }
    }

    suspend fun saveProjectContributions(projectContributions: List<ProjectContributions>) {
        withContext(Dispatchers.IO) {
            // One insert per item, not batched, so if a later insert throws, earlier ones stay
            // stored.
            for (contribution in projectContributions) {
                contentResolver.insert(ContributionsDbContract.URI, contribution.toContentValues())
            }
        }
    }

    /**
     * Column names here must match the keys written by toContentValues, or saved rows read back
     * wrongly.
     */
    private fun Cursor.toProjectContribution(): ProjectContributions =
        ProjectContributions(
            projectKey = getString(getColumnIndex("projectKey")),
            currentInstance = Contributions(
                durationInMillis = getLong(getColumnIndex("currentInstanceContributedDurationMillis")),
                completedCalculations = getLong(getColumnIndex("currentInstanceContributedCalculations"))
            ),
            otherInstances = Contributions(
                durationInMillis = getLong(getColumnIndex("otherInstancesContributedDurationMillis")),
                completedCalculations = getLong(getColumnIndex("otherInstancesContributedCalculations"))
            )
        )

    private fun ProjectContributions.durationInMillis(): Long =
        this.currentInstance.durationInMillis + this.otherInstances.durationInMillis

    private fun ProjectContributions.solvedCalculations(): Long =
        this.currentInstance.completedCalculations + this.otherInstances.completedCalculations

    companion object {
        /**
         * Lives in the companion so code outside this class can build insert values without an
         * instance.
         */
        fun ProjectContributions.toContentValues(): ContentValues =
            ContentValues().apply {
                put("projectKey", projectKey)
                put("currentInstanceContributedDurationMillis", currentInstance.durationInMillis)
                put("currentInstanceContributedCalculations", currentInstance.completedCalculations)
                put("otherInstancesContributedDurationMillis", otherInstances.durationInMillis)
                put("otherInstancesContributedCalculations", otherInstances.completedCalculations)
            }
    }
}
