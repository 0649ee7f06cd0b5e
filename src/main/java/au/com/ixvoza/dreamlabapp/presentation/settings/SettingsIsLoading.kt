/*
 * Reports whether the current social login view state is loading, read fresh on each call.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import androidx.compose.runtime.State

class SettingsIsLoading(private val viewState: State<SocialLoginViewState>) : () -> Boolean {
    override fun invoke(): Boolean = viewState.value.isLoading
}
