/*
 * Copies each Boolean collected from a flow into a produceState value, so the flow drives Compose
 * state.
 */
package au.com.ixvoza.dreamlabapp.presentation.settings

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateEmitter(private val scope: ProduceStateScope<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        scope.value = value
    }
}
