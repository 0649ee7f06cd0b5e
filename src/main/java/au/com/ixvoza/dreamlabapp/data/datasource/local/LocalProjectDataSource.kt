/*
 * Reads and writes Project records through the ContentResolver at ProjectDbContract.URI, turning
 * each Project into a row with one column per field and back again. The selected project key and
 * the per-project complete-status flags are kept in Research, not in the projects table. Saves,
 * loads and resetOrder run on Dispatchers.IO, and resetOrder reads every row, clears its order and
 * writes all rows back through saveProjects. The two private extension functions must stay in
 * step, because each column is read back under the name it was written with.
 */
package au.com.ixvoza.dreamlabapp.data.datasource.local

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabapp.domain.entity.ImageMode
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalProjectDataSource @Inject constructor(
    private val contentResolver: ContentResolver
) {

    /**
     * Inserts one row per project with a separate resolver call each and no enclosing transaction,
     * so a failure part way through leaves the earlier rows written; an empty list does nothing.
     */
    suspend fun saveProjects(projects: List<Project>) {
        withContext(Dispatchers.IO) {
            for (project in projects) {
                contentResolver.insert(ProjectDbContract.URI, project.toContentValues())
            }
        }
    }

    /**
     * This is not a suspend function, so the key is handed to Research on the caller's thread.
     */
    fun selectProject(projectKey: String) {
        Research.setSelectedProjectKey(projectKey)
    }

    suspend fun loadProjects(): List<Project> = withContext(Dispatchers.IO) {
        // A null cursor from the provider gives an empty list, and use closes the cursor even if
        // reading a row throws.
        contentResolver.query(ProjectDbContract.URI, null, null, null, null)?.use { cursor ->
            cursor.toProjectsList()
        } ?: emptyList()
    }

    suspend fun loadProject(projectKey: String): Project? = withContext(Dispatchers.IO) {
        // The key is bound to the ? placeholder rather than pasted into the selection. Only the
        // first matching row is read, and both a missing row and a null cursor give null.
        contentResolver.query(ProjectDbContract.URI, null, "key=?", arrayOf(projectKey), null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.toProject()
                }
                else {
                    null
                }
            }
    }

    suspend fun loadSelectedProjectKey(): String = withContext(Dispatchers.IO) {
        // A missing key becomes an empty string, so callers get empty text rather than null when
        // nothing is selected.
        Research.getSelectedProjectKey() ?: ""
    }

    suspend fun resetOrder() {
        withContext(Dispatchers.IO) {
            // Each project is copied with its order set to null and then inserted again. Whether
            // this replaces the stored rows or adds new ones depends on how the provider handles a
            // repeated key.
            val projects = loadProjects()
                .map { it.copy(order = null) }
            saveProjects(projects)
        }
    }

    /**
     * Both status methods act only on Research, not on the projects table, and they run on the
     * caller's thread.
     */
    fun isProjectCompleteStatusShown(projectKey: String): Boolean {
        return Research.projectCompleteStatusShown(projectKey)
    }

    fun setProjectCompleteStatusShown(projectKey: String) {
        Research.setProjectCompleteStatusShown(projectKey)
    }

    private fun Cursor.toProjectsList(): List<Project> {
        val projects = mutableListOf<Project>()
        // A fresh cursor sits before its first row, so moveToNext visits every row in turn. A
        // cursor that had already moved on would skip the rows before its position.
        while (this.moveToNext()) {
            val project = this.toProject()
            projects.add(project)
        }
        // Returns a read-only copy, so callers cannot change the list built here.
        return projects.toList()
    }

    /**
     * Arguments are positional apart from the named ImageMode ones, so their order must match the
     * Project constructor. A missing column yields index -1 and the getter throws. A stored null
     * projectOrder comes back as null, so that project sorts after those with an order.
     */
    private fun Cursor.toProject(): Project {
        return Project(
            this.getString(this.getColumnIndex("key")),
            this.getString(this.getColumnIndex("name")),
            Project.Type.valueOf(this.getString(this.getColumnIndex("type"))),
            this.getLong(this.getColumnIndex("modified")),
            this.getString(this.getColumnIndex("summary")),
            this.getString(this.getColumnIndex("description")),
            this.getColumnIndex("projectOrder").let { if (this.isNull(it)) null else this.getInt(it) },
            this.getString(this.getColumnIndex("cancersSupported")),
            this.getString(this.getColumnIndex("characterImageUrl")),
            heroImage = ImageMode(
                this.getString(this.getColumnIndex("heroImage")),
                this.getString(this.getColumnIndex("heroImageDark"))
            ),
            heroImageThumb = ImageMode(
                this.getString(this.getColumnIndex("heroImageThumb")),
                this.getString(this.getColumnIndex("heroImageThumbDark"))
            ),
            this.getString(this.getColumnIndex("country")),
            this.getString(this.getColumnIndex("countryCode")),
            this.getString(this.getColumnIndex("countryFlag")),
            this.getString(this.getColumnIndex("partnerTitle")),
            this.getString(this.getColumnIndex("partnerUrl")),
            this.getString(this.getColumnIndex("partnerWebsiteUrl")),
            this.getString(this.getColumnIndex("partnerLogoUrl")),
            partnerLogo = ImageMode(
                this.getString(this.getColumnIndex("partnerLogo")),
                this.getString(this.getColumnIndex("partnerLogoDark"))
            ),
            this.getString(this.getColumnIndex("algorithmType")),
            this.getInt(this.getColumnIndex("tasksPerJob")),
            this.getLong(this.getColumnIndex("community")),
            this.getLong(this.getColumnIndex("totalProblems")),
            this.getLong(this.getColumnIndex("totalProblemsSolved")),
            this.getFloat(this.getColumnIndex("percentCompleted")),
            this.getFloat(this.getColumnIndex("estimatedDaysLeft")),
            this.getFloat(this.getColumnIndex("estimatedDaysLeftIfUsersShared")),
            this.getFloat(this.getColumnIndex("supercomputerComparisonRate")),
            this.getFloat(this.getColumnIndex("regionComparisonRate")),
            this.getString(this.getColumnIndex("status"))
        )
    }

    /**
     * Column names must match those read in toProject. algorithmHandled is written but never read
     * back; supported is worked out again from the stored algorithmType.
     */
    private fun Project.toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("key", this.key)
        values.put("name", this.name)
        // The enum's name is stored, so renaming a Project.Type constant makes
        // Project.Type.valueOf in toProject throw IllegalArgumentException for rows saved under
        // the old name.
        values.put("type", this.type.name)
        values.put("modified", this.modifiedTimeMillis)
        values.put("summary", this.summary)
        values.put("description", this.description)
        // ContentValues keeps a null Integer as a null entry, and that is how resetOrder clears
        // the order in the stored row.
        values.put("projectOrder", this.order)
        values.put("cancersSupported", this.cancersSupported)
        values.put("characterImageUrl", this.characterImageUrl)
        values.put("heroImage", this.heroImage.lightImageUrl)
        values.put("heroImageDark", this.heroImage.darkImageUrl)
        values.put("heroImageThumb", this.heroImageThumb.lightImageUrl)
        values.put("heroImageThumbDark", this.heroImageThumb.darkImageUrl)
        values.put("country", this.country)
        values.put("countryCode", this.countryCode)
        values.put("countryFlag", this.countryFlagUrl)
        values.put("partnerTitle", this.partnerTitle)
        values.put("partnerUrl", this.partnerUrl)
        values.put("partnerWebsiteUrl", this.partnerWebsiteUrl)
        values.put("partnerLogoUrl", this.partnerLogoUrl)
        values.put("partnerLogo", this.partnerLogo.lightImageUrl)
        values.put("partnerLogoDark", this.partnerLogo.darkImageUrl)
        values.put("algorithmType", this.algorithm)
        // Some column names differ from their properties: subtasks goes to tasksPerJob, and
        // totalCalculations and completedCalculations go to totalProblems and totalProblemsSolved.
        values.put("tasksPerJob", this.subtasks)
        values.put("algorithmHandled", this.supported)
        values.put("community", this.community)
        values.put("totalProblems", this.totalCalculations)
        values.put("totalProblemsSolved", this.completedCalculations)
        values.put("percentCompleted", this.completedPercentage)
        values.put("estimatedDaysLeft", this.estimatedDaysLeft)
        values.put("estimatedDaysLeftIfUsersShared", this.estimatedDaysLeftIfUsersShared)
        values.put("supercomputerComparisonRate", this.supercomputerComparisonRate)
        values.put("regionComparisonRate", this.regionComparisonRate)
        values.put("status", this.status)
        return values
    }
}
