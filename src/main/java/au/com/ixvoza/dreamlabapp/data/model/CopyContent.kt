/*
 * Gson model holding one copy location string, read from the JSON key location.
 */
package au.com.ixvoza.dreamlabapp.data.model

import com.google.gson.annotations.SerializedName

data class CopyContent(@SerializedName("location") var copyLocation: String)
