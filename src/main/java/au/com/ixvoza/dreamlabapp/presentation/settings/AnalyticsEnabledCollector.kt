/*
 * Passes each Boolean a flow emits straight to the view model's analytics-enabled setter.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsEnabledCollector(
    private val viewModel: SettingsViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.setAnalyticsEnabled(value)
    }
}
