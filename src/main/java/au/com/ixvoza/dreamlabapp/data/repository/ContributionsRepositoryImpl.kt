/*
 * Reads contribution totals, mostly from the local store, turns the stored models into domain
 * entities, and wraps any failure in a Result built with map(e). Only the accumulated profile view
 * and the posting step reach the remote source. The profile view blends the remote figures with
 * the local ones, and posting converts domain entities back to the remote form. The companion's
 * merge helpers combine two lists of stored project contributions by project key, keeping the
 * larger duration and calculation count for each device slot.
 */
package au.com.ixvoza.dreamlabapp.data.repository

import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalContributionsDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteContributionsDataSource
import au.com.ixvoza.dreamlabapp.data.map
import au.com.ixvoza.dreamlabapp.data.model.Contributions
import au.com.ixvoza.dreamlabapp.data.model.ProjectContributions as ProjectContributionsModel
import au.com.ixvoza.dreamlabapp.data.repository.mapper.toDomainContribution
import au.com.ixvoza.dreamlabapp.data.repository.mapper.toDomainProfileContributions
import au.com.ixvoza.dreamlabapp.data.repository.mapper.toDomainProjectContribution
import au.com.ixvoza.dreamlabapp.data.repository.mapper.toProjectContribution
import au.com.ixvoza.dreamlabapp.data.repository.mapper.toDomainProject
import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.contract.ContributionsRepository
import au.com.ixvoza.dreamlabapp.domain.entity.ProfileContributions
import au.com.ixvoza.dreamlabapp.domain.entity.Project
import au.com.ixvoza.dreamlabapp.domain.entity.ProjectContributions
import au.com.ixvoza.dreamlabapp.domain.entity.User

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

class ContributionsRepositoryImpl @Inject constructor(
    private val remote: RemoteContributionsDataSource,
    private val local: LocalContributionsDataSource
) : ContributionsRepository {

    override suspend fun fetchAllAccumulatedContributions(
        user: User?
    ): Result<ProfileContributions> {
        // Any exception from the local read, or from anything outside the inner remote block,
        // becomes Result.failure instead of escaping.
        return try {
            // Remote failures fall back to the local contributions only
            val userContributions = user?.let {
                try {
                    remote.getContributions(it.id, it.authProvider).toDomainProfileContributions()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }
            val localContributions = local.fetchAccumulatedContributions().toDomainContribution()
            // Without remote figures, numberOfDevices is 1 and otherDevices repeats the local
            // totals, so a signed-out user sees only this device's numbers.
            val profileContributions = ProfileContributions(
                numberOfDevices = userContributions?.numberOfDevices ?: 1,
                currentDevice = localContributions,
                otherDevices = userContributions?.otherDevices ?: localContributions
            )
            Result.success(profileContributions)
        } catch (e: Exception) {
            Result.failure(map(e))
        }
    }

    override suspend fun fetchContributionsForProject(projectKey: String): Result<ProjectContributions?> {
        return try {
            // A project with no local record gives a successful result holding null, not a
            // failure.
            Result.success(local.fetchContributionsForProject(projectKey)?.toDomainProjectContribution())
        } catch (e: Exception) {
            Result.failure(map(e))
        }
    }

    override suspend fun fetchContributionsForAllProjects(): Result<List<ProjectContributions>> {
        return try {
            Result.success(local.fetchAllContributions().map { it.toDomainProjectContribution() })
        } catch (e: Exception) {
            Result.failure(map(e))
        }
    }

    override suspend fun fetchContributedProjects(): Result<List<Project>> {
        return try {
            Result.success(local.fetchAllContributedProjects().map { it.toDomainProject() })
        } catch (e: Exception) {
            Result.failure(map(e))
        }
    }

    override suspend fun postContributions(contributions: List<ProjectContributions>) {
        // A failed post is only logged, so the start goes on; the contributions stay stored and
        // are posted again at the next start.
        try {
            remote.postContributions(contributions.map { it.toProjectContribution() })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Posting contributions failed")
        }
    }

    companion object {
        /**
         * union returns a set, so elements equal in every field appear once. Groupings by
         * projectKey are then reduced pairwise with merge, and a key seen only once keeps its
         * element unchanged. Keys come out in the order they are first seen.
         */
        fun List<ProjectContributionsModel>.merge(otherContributions: List<ProjectContributionsModel>): List<ProjectContributionsModel> {
            return (this union otherContributions)
                .groupingBy { it.projectKey }
                .reduce { _, project1, project2 ->
                    project1 merge project2
                }
                .values
                .toList()
        }

        infix fun ProjectContributionsModel.merge(other: ProjectContributionsModel): ProjectContributionsModel {
            // Throws IllegalArgumentException for mismatched keys; the list merge above only ever
            // pairs elements with the same key.
            require(projectKey == other.projectKey) { "Attempted to merge contributions for different projects" }
            return copy(
                currentInstance = currentInstance merge other.currentInstance,
                otherInstances = otherInstances merge other.otherInstances
            )
        }

        /**
         * Each field takes its maximum independently, so the result can mix both inputs. For
         * example, durations 5000 and 3000 with calculations 2 and 7 give 5000 and 7. All other
         * fields come from this.
         */
        infix fun Contributions.merge(other: Contributions): Contributions {
            return copy(
                durationInMillis = maxOf(this.durationInMillis, other.durationInMillis),
                completedCalculations = maxOf(this.completedCalculations, other.completedCalculations)
            )
        }
    }
}
