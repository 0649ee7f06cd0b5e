/*
 * Groups a device count with separate contribution totals for the current and other devices.
 */
package au.com.ixvoza.dreamlabapp.domain.entity

data class ProfileContributions(
    val numberOfDevices: Int,
    val currentDevice: Contributions,
    val otherDevices: Contributions
)
