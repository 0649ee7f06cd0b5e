/*
 * Gson model of one news item; the JSON keys image, timestamp and modtimestamp map to differently
 * named fields.
 */
package au.com.ixvoza.dreamlabapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id and title are read-only, so the other fields can be reassigned after parsing.
 */
data class News(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("link")
    var link: String,
    @SerializedName("image")
    var imageUrl: String,
    @SerializedName("timestamp")
    var timeStamp: Long,
    @SerializedName("modtimestamp")
    var modTimeStamp: Long,
    @SerializedName("type")
    var type: String
)
