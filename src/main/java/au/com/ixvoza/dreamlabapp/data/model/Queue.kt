/*
 * Holds one queue message from the API with its receipt handle and a mutable size. The minimum
 * calculation duration in seconds is exposed clamped to zero or more.
 */
package au.com.ixvoza.dreamlabapp.data.model

import com.google.gson.annotations.SerializedName

@Deprecated("Use ContentInfo instead")
class Queue(
    @SerializedName("message") val message: String,
    @SerializedName("minCalcDurSec") private val _minimumCalculationDurationSeconds: Long,
    @SerializedName("receiptHandle") val receiptHandle: String,
    var size: Long
) {

    /**
     * For example, -5 reads as 0 and 30 stays 30.
     */
    val minimumCalculationDurationSeconds // Negative values are treated as zero
        get() = _minimumCalculationDurationSeconds.coerceAtLeast(0)

}
