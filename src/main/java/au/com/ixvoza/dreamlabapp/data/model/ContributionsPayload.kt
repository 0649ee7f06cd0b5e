/*
 * Gson body of a device's contributions; countryCode is written under the JSON key country.
 */
package au.com.ixvoza.dreamlabapp.data.model

import com.google.gson.annotations.SerializedName

data class ContributionsPayload(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("country") val countryCode: String,
    @SerializedName("contributions") val contributions: List<Payload>
)
