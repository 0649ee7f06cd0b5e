/*
 * Pairs a display name, which may be null, with a device id, which may not.
 */
package au.com.ixvoza.dreamlabapp.data.model

data class UserPayload(
    val displayName: String?,
    val deviceId: String
)
