/*
 * Turns a Firebase user into a domain User. It returns null when there is no non-Firebase provider
 * entry, or when the first such entry is neither Google nor Facebook.
 */
package au.com.ixvoza.dreamlabapp.data.repository.mapper

import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider
import au.com.ixvoza.dreamlabapp.domain.entity.User

import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider

// Uses the first linked sign-in provider other than Firebase itself
fun FirebaseUser.toUser(): User? = providerData
    .firstOrNull { it.providerId != "firebase" }
    ?.let {
        // The id is the uid of the provider entry, not the Firebase user's own uid.
        val (providerId, provider) = when (it.providerId) {
            GoogleAuthProvider.PROVIDER_ID -> it.uid to AuthProvider.GOOGLE
            FacebookAuthProvider.PROVIDER_ID -> it.uid to AuthProvider.FACEBOOK
            else -> null
        } ?: return null

        // Name, email and photo are read from the Firebase user itself, not from the chosen
        // provider entry.
        User(
            id = providerId!!,
            name = displayName,
            email = email,
            photoUrl = photoUrl.toString(),
            authProvider = provider
        )
    }
