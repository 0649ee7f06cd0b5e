// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served by the registry), a
// sign-in service that is not rebuilt here: only the members this app calls, written from its call
// sites. See FirebaseAuth for what it does.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class FirebaseUser implements UserInfo {

    private final FirebaseAuth auth;
    private final String uid;
    private final String displayName;
    private final String email;
    private final String photoUrl;
    private final List<UserInfo> providerData;

    FirebaseUser(FirebaseAuth auth, String uid, String providerId, String providerUid, String displayName,
                 String email, String photoUrl) {
        this.auth = auth;
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.providerData = Arrays.asList(new Info("firebase", uid), new Info(providerId, providerUid));
    }

    @Override public String getUid() { return uid; }

    @Override public String getProviderId() { return "firebase"; }

    public List<? extends UserInfo> getProviderData() { return providerData; }

    public String getDisplayName() { return displayName; }

    public String getEmail() { return email; }

    @Nullable
    public Uri getPhotoUrl() { return photoUrl == null ? null : Uri.parse(photoUrl); }

    /** A fresh token while this user is signed in. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (auth.getCurrentUser() != this) {
            return Tasks.forException(new FirebaseAuthException("Not signed in"));
        }
        // Unlike Firebase, whose ID token is a JWT its servers sign, this stub returns a random
        // UUID.
        String token = UUID.randomUUID().toString();
        return Tasks.forResult(() -> token);
    }

    public Task<Void> delete() {
        // Only drops the user from memory and always succeeds; Firebase deletes the account on its
        // servers and can fail.
        auth.delete(this);
        return Tasks.forResult(null);
    }

    private static final class Info implements UserInfo {
        private final String providerId;
        private final String uid;

        Info(String providerId, String uid) {
            this.providerId = providerId;
            this.uid = uid;
        }

        @Override public String getProviderId() { return providerId; }

        @Override public String getUid() { return uid; }
    }
}
