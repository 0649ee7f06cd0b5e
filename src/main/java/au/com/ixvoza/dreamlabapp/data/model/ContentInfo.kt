/*
 * Gson model of content info; fileName is read from the JSON key message, and size is mutable.
 */
package au.com.ixvoza.dreamlabapp.data.model

import com.google.gson.annotations.SerializedName

data class ContentInfo(
    @SerializedName("message") val fileName: String,
    @SerializedName("minCalcDurSec") val minimumCalculationDurationSeconds: Long,
    var size: Long
)
