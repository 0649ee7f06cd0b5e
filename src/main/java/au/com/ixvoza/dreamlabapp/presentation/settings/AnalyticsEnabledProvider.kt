/*
 * Returns the analytics flag held in a Compose mutable state, read afresh on every call.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import androidx.compose.runtime.MutableState

internal class AnalyticsEnabledProvider(
    private val isAnalyticsEnabledDelegate: MutableState<Boolean>
) : () -> Boolean {
    override operator fun invoke() = isAnalyticsEnabledDelegate.value
}
