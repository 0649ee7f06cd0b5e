// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served by the registry), a
// sign-in service that is not rebuilt here: only the members this app calls, written from its call
// sites. See FirebaseAuth for what it does.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID, accessToken);
    }
}
