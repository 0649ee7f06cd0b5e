/*
 * Pairs suspending news fetch and load calls, each returning a list in Result, with plain getters
 * and setters for the last news country, the modified time and an updated flag.
 */
package au.com.ixvoza.dreamlabapp.domain.contract

import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.entity.News

interface NewsRepository {
    suspend fun fetchNewsList(): Result<List<News>>

    suspend fun loadNewsList(): Result<List<News>>

    suspend fun fetchNewsDetails(id: Int): Result<String>

    fun getNewsLastCountry(): String?

    fun setNewsLastCountry(value: String?)

    fun getNewsModifiedTime(): Long

    fun setNewsModifiedTime(value: Long)

    fun isNewsListUpdated(): Boolean

    fun setNewsListUpdated(value: Boolean)
}
