/*
 * Project lookups return Result, but selecting and clearing the selection return nothing, so a
 * failed selection shows only as a thrown exception; the completion-status flag is kept per
 * project key and read without suspending.
 */
package au.com.ixvoza.dreamlabapp.domain.contract

import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.entity.Project

interface ProjectRepository {
    suspend fun loadProjects(): Result<List<Project>>

    suspend fun loadProject(projectKey: String): Result<Project>

    /** Throws [ProjectNotFoundException] when no project has that key. */
    suspend fun selectProject(projectKey: String)

    suspend fun clearSelectedProject()

    suspend fun loadSelectedProject(): Result<Project>

    suspend fun loadSelectedProjectKey(): Result<String>

    fun isProjectCompleteStatusShown(projectKey: String): Boolean

    fun setProjectCompleteStatusShown(projectKey: String)
}
