/*
 * Gson model of one project's contributions, split between the current device and other devices.
 */
package au.com.ixvoza.dreamlabapp.data.model

import com.google.gson.annotations.SerializedName

data class ProjectContributions(
    @SerializedName("project")
    val projectKey: String,
    @SerializedName("currentDevice")
    val currentInstance : Contributions = Contributions(0L,0L),
    @SerializedName("otherDevices")
    val otherInstances: Contributions = Contributions(0L,0L)
)
