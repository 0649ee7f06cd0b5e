/*
 * Gson-mapped totals for a profile: contribution and calculation counts, the number of devices,
 * and a list of ContributionsPayload entries.
 */
package au.com.ixvoza.dreamlabapp.data.model

import com.google.gson.annotations.SerializedName

data class TotalContributions(
    @SerializedName("profileContribution") val profileContributions: Long,
    @SerializedName("profileCalculations") val calculations: Long,
    @SerializedName("deviceCount") val numberOfDevices: Int,
    @SerializedName("contributionTotals") val contributions: List<ContributionsPayload>
)
