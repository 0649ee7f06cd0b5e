package au.com.ixvoza.dreamlabapp.domain.entity

/**
 * Identity providers a user can sign in with; each constant is one external account type.
 */
enum class AuthProvider {
    /**
     * Google sign in provider.
     */
    GOOGLE,

    /**
     * Facebook sign in provider.
     */
    FACEBOOK,
}
