package au.com.ixvoza.dreamlabapp.presentation.settings

import au.com.ixvoza.dreamlabapp.R

/**
 * Convenience inheritor of [SocialLoginViewState] for when we want to display the "loading" UI
 */
data object LoadingViewState : SocialLoginViewState(
    isLoading = true,
    labelText = R.string.social_settings_not_connected,
    onClick = null,
)
