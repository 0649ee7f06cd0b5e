/*
 * Holds a social login entry's display fields as constructor properties. Subclasses must supply
 * labelText and onClick, while the other fields have defaults.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import au.com.ixvoza.dreamlabapp.R

sealed class SocialLoginViewState(
    val isLoading: Boolean = false,
    val iconVisible: Boolean = false,
    @DrawableRes val iconSrc: Int = R.drawable.ic_provider_google,
    @StringRes val labelText: Int,
    val accountOptionsVisible: Boolean = false,
    val onClick: (() -> Unit)?
)
