package au.com.ixvoza.dreamlabapp.presentation.settings

import au.com.ixvoza.dreamlabapp.R
import au.com.ixvoza.dreamlabapp.domain.entity.AuthProvider

/**
 * Convenience inheritor of [SocialLoginViewState] for when we want to display the "logged in" UI
 * @param text the text to display as the "logged in as" value
 * @param provider the provider type enum
 * @param onClick the action to perform when the login button is clicked
 */
class LoggedInViewState(
    val text: String,
    val provider: AuthProvider,
    val profileImageUri: String?,
    onClick: () -> Unit,
) : SocialLoginViewState(
    iconVisible = true,
    iconSrc = if (provider == AuthProvider.GOOGLE) R.drawable.ic_provider_google else R.drawable.ic_provider_facebook,
    labelText = 0,
    accountOptionsVisible = true,
    onClick = onClick,
)
