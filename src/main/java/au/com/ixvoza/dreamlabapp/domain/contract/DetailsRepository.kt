/*
 * The details fetch suspends; HTML links resolve per file type without suspending; the dreamer
 * total is a plain read-only property.
 */
package au.com.ixvoza.dreamlabapp.domain.contract

import au.com.ixvoza.dreamlabapp.domain.Result
import au.com.ixvoza.dreamlabapp.domain.entity.Details
import au.com.ixvoza.dreamlabapp.domain.entity.HtmlFileType

interface DetailsRepository {
    suspend fun fetchDetails(): Result<Details>

    fun fetchHtmlUrl(htmlFileType: HtmlFileType): Result<String>

    val loadTotalDreamers: Long
}
