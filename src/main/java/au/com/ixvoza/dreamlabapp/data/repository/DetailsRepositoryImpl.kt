/*
 * Pulls app details from the remote source, maps them to domain form and stores both the details
 * and their projects locally before returning them. HTML URLs and the dreamer total come only from
 * the local details store. Any exception from fetching or storing becomes a failed Result through
 * map.
 */
package au.com.ixvoza.dreamlabapp.data.repository

import au.com.ixvoza.dreamlabapp.data.map
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalDetailsDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalProjectDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteDetailsDataSource
import au.com.ixvoza.dreamlabapp.data.repository.mapper.toDomainDetails
import au.com.ixvoza.dreamlabapp.data.repository.mapper.toDomainProjects
import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.contract.DetailsRepository
import au.com.ixvoza.dreamlabapp.domain.entity.Details
import au.com.ixvoza.dreamlabapp.domain.entity.HtmlFileType

import javax.inject.Inject

/**
 * Implementation of [DetailsRepository].
 */
class DetailsRepositoryImpl @Inject constructor(
    private val remoteDetailsDataSource: RemoteDetailsDataSource,
    private val localDetailsDataSource: LocalDetailsDataSource,
    private val localProjectDataSource: LocalProjectDataSource,
) : DetailsRepository {

    override suspend fun fetchDetails(): Result<Details> {
        return try {
            // The remote fetch runs first, so a network error returns a failure before any local
            // store is written.
            val details = remoteDetailsDataSource.fetchDetails()
            val domainDetails = details.toDomainDetails()
            // Projects are mapped from the same remote response as the details, so the stored
            // details and projects come from one fetch.
            val projects = details.projects.toDomainProjects()
            localDetailsDataSource.saveDetails(domainDetails)
            // resetOrder runs before saveProjects; if a later step throws, the earlier writes stay
            // in place and a failure is still returned.
            localProjectDataSource.resetOrder()
            localProjectDataSource.saveProjects(projects)
            Result.success(domainDetails)
        } catch (e: Exception) {
            Result.failure(map(e))
        }
    }

    /**
     * Not suspending, because it reads only the local details store.
     */
    override fun fetchHtmlUrl(htmlFileType: HtmlFileType): Result<String> =
        try {
            Result.success(localDetailsDataSource.fetchHtmlUrl(htmlFileType))
        } catch (e: Exception) {
            Result.failure(map(e))
        }

    /**
     * Read through on every access and not wrapped in Result, so any exception reaches the caller.
     */
    override val loadTotalDreamers: Long
        get() = localDetailsDataSource.loadTotalDreamers
}
