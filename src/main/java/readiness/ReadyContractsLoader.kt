/*
 * Derives readiness from the attached contracts that expose a flow: the result is true only while
 * every such flow holds true. For example, flows holding [true, false] give false, and [true,
 * true] give true.
 */
package readiness

import plus.core.FlowProvider
import plus.core.ItemListProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class ReadyContractsLoader(
    timeoutMillis: Long,
    stateListener: LoaderStateListener,
    readyListener: LoaderReadyListener,
    mainScope: CoroutineScope,
) : ContractsAwareLoader(
    timeoutMillis = timeoutMillis,
    stateListener = stateListener,
    readyListener = readyListener,
    mainScope = mainScope,
) {

    override fun buildReadyFlow(contractsProvider: ItemListProvider): StateFlow<Boolean> {
        val flows = contractsProvider.items
            .filterIsInstance<FlowProvider>()
            .map { provider -> provider.flow }

        // With no flow-providing contracts, the load counts as ready immediately.
        if (flows.isEmpty()) return MutableStateFlow(true)
        return combine(flows) { values -> values.all { value -> value } }
            .stateIn(mainScope, SharingStarted.Eagerly, false)
    }
}
