/*
 * User identity with required id and provider; name, email and photo nullable.
 */
package au.com.ixvoza.dreamlabapp.domain.entity

data class User(
    val id: String,
    val name: String?,
    val email: String?,
    val photoUrl: String?,
    val authProvider: AuthProvider,
)
