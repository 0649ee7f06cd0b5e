/*
 * Adapts the local project data source to the ProjectRepository contract, wrapping loads in Result
 * and passing any caught exception through map. A null project from a lookup by key becomes
 * ProjectNotFoundException. Selection changes and the completion-status flags return or throw
 * directly instead of wrapping in Result.
 */
package au.com.ixvoza.dreamlabapp.data.repository

import android.content.Context
import au.com.ixvoza.dreamlabapp.data.map
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalProjectDataSource
import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectNotFoundException
import au.com.ixvoza.dreamlabapp.domain.contract.ProjectRepository
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.workflow.calculation.FilesManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProjectRepositoryImpl @Inject constructor(
  private val localProjectDataSource: LocalProjectDataSource,
  private val context: Context,
) : ProjectRepository {

  override suspend fun loadProjects(): Result<List<Project>> = try {
    Result.success(localProjectDataSource.loadProjects())
  } catch (throwable: Exception) {
    Result.failure(map(throwable))
  }

  override suspend fun loadProject(projectKey: String): Result<Project> = try {
    val project = localProjectDataSource.loadProject(projectKey)
      ?: throw ProjectNotFoundException(projectKey)
    Result.success(project)
  } catch (throwable: Exception) {
    Result.failure(map(throwable))
  }

  /**
   * The key is checked first, so an unknown key throws straight to the caller and neither the
   * stored selection nor the session files change.
   */
  override suspend fun selectProject(projectKey: String) {
    val project = localProjectDataSource.loadProject(projectKey)

    if (project == null) {
      throw ProjectNotFoundException(projectKey)
    } else {
      localProjectDataSource.selectProject(projectKey)
      val store = FilesManager.getStore(context)
      // Files are cleared only after the new key is stored, so if clearing throws, the selection
      // has already changed.
      store.clearSessionFiles()
    }
  }

  override suspend fun clearSelectedProject() {
    // Overwrites the stored key with an empty one rather than removing it, and unlike
    // selectProject it leaves session files alone.
    localProjectDataSource.selectProject("")
  }

  override suspend fun loadSelectedProject(): Result<Project> = try {
    val selectedProjectKey = localProjectDataSource.loadSelectedProjectKey()
    // Whatever key is stored is looked up as is, so a key without a project gives a failure
    // carrying that key.
    val project = localProjectDataSource.loadProject(selectedProjectKey)
      ?: throw ProjectNotFoundException(selectedProjectKey)
    Result.success(project)
  } catch (throwable: Exception) {
    Result.failure(map(throwable))
  }

  override suspend fun loadSelectedProjectKey(): Result<String> = try {
    Result.success(localProjectDataSource.loadSelectedProjectKey())
  } catch (throwable: Exception) {
    Result.failure(map(throwable))
  }

  override fun isProjectCompleteStatusShown(projectKey: String): Boolean {
    return localProjectDataSource.isProjectCompleteStatusShown(projectKey)
  }

  override fun setProjectCompleteStatusShown(projectKey: String) {
    localProjectDataSource.setProjectCompleteStatusShown(projectKey)
  }
}
