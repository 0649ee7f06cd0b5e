package au.com.ixvoza.dreamlabapp.data

import android.content.ContentValues
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.StandInServerRule
import au.com.ixvoza.dreamlabapp.data.AppData.app
import au.com.ixvoza.dreamlabapp.data.AppData.await
import au.com.ixvoza.dreamlabapp.data.datasource.local.ProjectDbContract
import au.com.ixvoza.dreamlabapp.data.model.Research
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectNotFoundException
import au.com.ixvoza.dreamlabapp.domain.entity.HtmlFileType
import au.com.ixvoza.dreamlabapp.domain.usecase.GetOrderedProjectsUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Details and projects fetched at the start, kept in SQLite and read back. */
@RunWith(AppTestRunner::class)
class ProjectsTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * A getter rather than a stored value, so each use asks the component again instead of holding
     * one reference for the whole test.
     */
    private val repository get() = app.appComponent.projectRepository()

    /** A project row as an earlier session left it. */
    private fun storeProject(key: String, order: Int) {
        // Written straight into the content provider, bypassing the repository, so the row looks
        // like data from an earlier run; its algorithm and 50 percent are values init could
        // overwrite.
        app.contentResolver.insert(ProjectDbContract.URI, ContentValues().apply {
            put(ProjectDbContract.COLUMN_KEY, key)
            put(ProjectDbContract.COLUMN_TYPE, "HEALTH")
            put(ProjectDbContract.COLUMN_ORDER, order)
            put(ProjectDbContract.COLUMN_ALGORITHM, "genome-2")
            put(ProjectDbContract.COLUMN_COMPLETED_PERCENTAGE, 50f)
        })
    }

    @Test
    fun detailsAndProjectsAreStoredAndReadBackInOrder() {
        // Seeded before init, so the run meets a key that the server's project list doesn't
        // contain.
        storeProject("retired", 1)
        assertTrue(await { app.appComponent.initUseCase().execute("AU") }.isSuccess)

        // Only rows whose status is "active" are read, sorted by key. That is why the expected
        // list is alphabetical and why the seeded "retired" row doesn't appear in it.
        val active = app.contentResolver.query(ProjectDbContract.URI, arrayOf(ProjectDbContract.COLUMN_KEY),
            "${ProjectDbContract.COLUMN_STATUS} = ?", arrayOf("active"), ProjectDbContract.COLUMN_KEY)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertEquals(listOf("cyclones", "genomics", "icDrugs"), active)
        assertEquals(1201L, Research.getTotalDreamers()) // the server's count, with this device
        assertEquals(rule.server.baseUrl().removeSuffix("/v1") + "/pages/about.html",
            Research.getHtmlFileUrl(HtmlFileType.ABOUT))

        // These values come from the server's project list, so they show that init stored what it
        // fetched.
        val icDrugs = await { repository.loadProject("icDrugs") }.getOrNull()!!
        assertEquals("icdrugs-2", icDrugs.algorithm)
        assertEquals(40f, icDrugs.completedPercentage)

        // The server no longer lists "retired", so its order was cleared: it comes last.
        assertEquals(listOf("icDrugs", "genomics", "cyclones", "cellHunter", "retired"),
            await { GetOrderedProjectsUseCase(repository).execute() }.map { it.key })
    }

    @Test
    fun aStoredProjectCanBeSelected() {
        // selectProject only accepts keys present in the store, so the row is seeded first.
        storeProject("genomics", 2)

        await { repository.selectProject("genomics") }
        assertEquals("genomics", await { repository.loadSelectedProject() }.getOrNull()?.key)

        // An unknown key is refused and keeps the selection.
        assertTrue(runCatching { await { repository.selectProject("unknown") } }.exceptionOrNull()
            is ProjectNotFoundException)
        // Read through the key loader as well, to show the refused call left the stored key
        // untouched.
        assertEquals("genomics", await { repository.loadSelectedProjectKey() }.getOrNull())

        // Once the selection is cleared, loading it fails with the same exception an unknown key
        // gives, rather than succeeding with null.
        await { repository.clearSelectedProject() }
        assertTrue(await { repository.loadSelectedProject() }.exceptionOrNull() is ProjectNotFoundException)
    }
}
