/*
 * Gson model of a details response: each field is bound to a JSON key through @SerializedName,
 * with nested Project, ImageMode and Copy objects.
 */
package au.com.ixvoza.dreamlabapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only newsModifiedAt and newsAddedAt have property names that differ from their JSON keys.
 */
data class Details(
    @SerializedName("countryShareUrl")
    val countryShareUrl: String,
    @SerializedName("mobileDataFree")
    val mobileDataFree: String,
    @SerializedName("feedbackEmail")
    val feedbackEmail: String,
    @SerializedName("settingsDataUsage")
    val settingsDataUsage: String,
    @SerializedName("totalDreamers")
    val totalDreamers: Long,
    @SerializedName("newsModified")
    val newsModifiedAt: Long,
    @SerializedName("newsAdded")
    val newsAddedAt: Long,
    @SerializedName("projects")
    val projects: List<Project>,
    @SerializedName("vodafoneLogo")
    val vodafoneLogo: ImageMode,
    @SerializedName("copy")
    val copy: Copy,
)
