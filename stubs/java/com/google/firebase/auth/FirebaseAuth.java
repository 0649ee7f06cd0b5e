// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served by the registry), a
// sign-in service that is not rebuilt here: only the members this app calls, written from its call
// sites. See FirebaseAuth for what it does.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Signs in on the device alone, with no Firebase project: a credential's token names the account.
 * A token in JWT form (as Google ID tokens are) gives the account's id, name, email and photo from
 * its claims "sub", "name", "email" and "picture" (the signature is not checked); any other token
 * (a Facebook access token) is the account id itself. An email that already belongs to an account
 * of another provider is refused with FirebaseAuthUserCollisionException, an empty token with
 * FirebaseAuthException.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /**
     * Accounts live only in this map and vanish with the process, unlike Firebase's accounts.
     */
    private final Map<String, FirebaseUser> usersByProviderUid = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = credential.getToken();
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new FirebaseAuthException("Empty token"));
        }
        JSONObject claims = claimsOf(token);
        String providerUid = claims != null ? claims.optString("sub", token) : token;
        String email = claims != null ? claims.optString("email", null) : null;
        String key = credential.getProvider() + "/" + providerUid;
        FirebaseUser user = usersByProviderUid.get(key);
        if (user == null) {
            for (FirebaseUser other : usersByProviderUid.values()) {
                if (email != null && email.equals(other.getEmail())) {
                    return Tasks.forException(new FirebaseAuthUserCollisionException("The email belongs to another provider's account"));
                }
            }
            user = new FirebaseUser(this, UUID.randomUUID().toString(), credential.getProvider(), providerUid,
                    claims != null ? claims.optString("name", null) : null, email,
                    claims != null ? claims.optString("picture", null) : null);
            usersByProviderUid.put(key, user);
        }
        currentUser = user;
        FirebaseUser signedIn = user;
        // The task is already complete; Firebase's completes only after a network call.
        return Tasks.forResult(() -> signedIn);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    synchronized void delete(FirebaseUser user) {
        usersByProviderUid.values().remove(user);
        if (currentUser == user) currentUser = null;
    }

    private static JSONObject claimsOf(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(payload, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }
}
