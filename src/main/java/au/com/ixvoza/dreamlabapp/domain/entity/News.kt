/*
 * Holds one news item's id, title, link, image URL, type and two timestamps.
 */
package au.com.ixvoza.dreamlabapp.domain.entity

data class News(
    val id: Int,
    val title: String,
    val link: String,
    val imageUrl: String,
    val timeStamp: Long,
    val modTimeStamp: Long,
    val type: String
)
