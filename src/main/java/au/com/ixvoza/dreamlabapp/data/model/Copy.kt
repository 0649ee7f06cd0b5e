/*
 * Gson model grouping four CopyContent entries under keys about, and_faq, privacy and tcs.
 */
package au.com.ixvoza.dreamlabapp.data.model

import com.google.gson.annotations.SerializedName

data class Copy(
    @SerializedName("about") val aboutCopy: CopyContent,
    @SerializedName("and_faq") var faqCopy: CopyContent,
    @SerializedName("privacy") var privacyCopy: CopyContent,
    @SerializedName("tcs") var tcsCopy: CopyContent
)
