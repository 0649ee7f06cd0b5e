// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served by the registry), a
// sign-in service that is not rebuilt here: only the members this app calls, written from its call
// sites. See FirebaseAuth for what it does.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Keeps one token only, the ID token when given.
        return new AuthCredential(PROVIDER_ID, idToken != null ? idToken : accessToken);
    }
}
