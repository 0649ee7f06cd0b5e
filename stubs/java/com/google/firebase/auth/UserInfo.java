// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served by the registry), a
// sign-in service that is not rebuilt here: only the members this app calls, written from its call
// sites. See FirebaseAuth for what it does.
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();

    String getUid();
}
