/*
 * The fetch calls report failure through Result, and the single-project fetch may succeed with
 * null; postContributions returns nothing, so its caller gets no Result to check.
 */
package au.com.ixvoza.dreamlabapp.domain.contract

import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.entity.ProfileContributions
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.domain.entity.ProjectContributions
import au.com.ixvoza.dreamlabapp.domain.entity.User

interface ContributionsRepository {
    suspend fun fetchAllAccumulatedContributions(user: User?): Result<ProfileContributions>

    suspend fun fetchContributionsForProject(projectKey: String): Result<ProjectContributions?>

    suspend fun fetchContributionsForAllProjects(): Result<List<ProjectContributions>>

    suspend fun fetchContributedProjects(): Result<List<Project>>

    suspend fun postContributions(contributions: List<ProjectContributions>)
}
