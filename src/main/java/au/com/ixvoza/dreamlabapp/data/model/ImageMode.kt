/*
 * Light and dark image strings, filled by Gson and made Parcelable by @Parcelize so they can be
 * passed in a Bundle.
 */
package au.com.ixvoza.dreamlabapp.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageMode(
    @SerializedName("light")
    val light: String,
    @SerializedName("dark")
    val dark: String
) : Parcelable
