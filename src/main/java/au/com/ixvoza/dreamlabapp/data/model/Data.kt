/*
 * Deprecated Gson model wrapping one string read from the JSON key base64Data.
 */
package au.com.ixvoza.dreamlabapp.data.model

import com.google.gson.annotations.SerializedName

@Deprecated("Use RemoteContentDataSource instead")
class Data(@SerializedName("base64Data") val data: String)
