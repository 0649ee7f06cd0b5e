/*
 * Gson model pairing a project key with a duration in milliseconds and a completed-calculation
 * count.
 */
package au.com.ixvoza.dreamlabapp.data.model

import com.google.gson.annotations.SerializedName

data class Payload(
    @SerializedName("project")
    val projectKey: String,
    @SerializedName("durationInMillis")
    val durationInMillis: Long,
    @SerializedName("completedCalculations")
    val completedCalculations: Long
)
