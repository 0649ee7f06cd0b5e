package au.com.ixvoza.dreamlabapp.presentation.settings

import au.com.ixvoza.dreamlabapp.R

/**
 * Convenience inheritor of [SocialLoginViewState] for when we want to display the "anonymous login" UI
 * @param action the action to perform when the login button is clicked
 */
class AnonymousViewState(
    action: () -> Unit,
) : SocialLoginViewState(
    labelText = R.string.social_settings_not_connected,
    onClick = action,
)
