/*
 * Serves news from a remote source and a local cache, wrapping every outcome in Result.
 * fetchNewsList is the refresh path: it fetches remotely, converts items to domain News, replaces
 * the cache, then returns the list. loadNewsList reads only the cache, and the remaining accessors
 * pass stored values straight through to the local source.
 */
package au.com.ixvoza.dreamlabapp.data.repository

import au.com.ixvoza.dreamlabapp.data.datasource.local.LocalNewsDataSource
import au.com.ixvoza.dreamlabapp.data.datasource.remote.RemoteNewsDataSource
import au.com.ixvoza.dreamlabapp.data.map
import au.com.ixvoza.dreamlabapp.data.repository.mapper.toDomainNews
import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.contract.NewsRepository
import au.com.ixvoza.dreamlabapp.domain.entity.News
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope means injected callers share this one instance and its two data sources.
 */
@Singleton
internal class NewsRepositoryImpl @Inject constructor(
    private val localDataSource: LocalNewsDataSource,
    private val remoteDataSource: RemoteNewsDataSource
) : NewsRepository {

    override suspend fun fetchNewsList(): Result<List<News>> {
        return try {
            remoteDataSource.fetchNewsList()
                .map { it.toDomainNews() }
                .also {
                    // Clearing first drops cached items missing from the new remote list; if
                    // saving then throws, the cache may be left emptied while a failure is
                    // returned.
                    localDataSource.clear()
                    localDataSource.saveNewsList(it)
                }
                .let { Result.success(it) }
        } catch (exception: Exception) {
            // Any exception from fetching, mapping or caching is turned into a failure result
            // through map(e), so callers never see a thrown exception.
            Result.failure(map(exception))
        }
    }

    override suspend fun loadNewsList(): Result<List<News>> {
        return try {
            localDataSource.loadNewsList()
                .let { Result.success(it) }
        } catch (exception: Exception) {
            Result.failure(map(exception))
        }
    }

    /**
     * Details come back as a raw String and are neither converted nor cached.
     */
    override suspend fun fetchNewsDetails(id: Int): Result<String> {
        return try {
            remoteDataSource.fetchNewsDetails(id)
                .let { Result.success(it) }
        } catch (exception: Exception) {
            Result.failure(map(exception))
        }
    }


    override fun getNewsLastCountry(): String? =
        localDataSource.newsLastCountry

    override fun setNewsLastCountry(value: String?) {
        localDataSource.newsLastCountry = value
    }

    override fun getNewsModifiedTime(): Long =
        localDataSource.newsModifiedTime

    override fun setNewsModifiedTime(value: Long) {
        localDataSource.newsModifiedTime = value
    }


    /**
     * The fetch methods never set this flag themselves; it changes only through
     * setNewsListUpdated.
     */
    override fun isNewsListUpdated(): Boolean =
        localDataSource.isNewsListUpdated

    override fun setNewsListUpdated(value: Boolean) {
        localDataSource.isNewsListUpdated = value
    }
}
