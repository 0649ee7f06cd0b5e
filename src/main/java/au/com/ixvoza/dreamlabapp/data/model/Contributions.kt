/*
 * Gson model of contribution totals: elapsed milliseconds and the count of completed calculations.
 */
package au.com.ixvoza.dreamlabapp.data.model

import com.google.gson.annotations.SerializedName

data class Contributions(
    @SerializedName("durationInMillis") val durationInMillis: Long,
    @SerializedName("completedCalculations") val completedCalculations: Long
)
