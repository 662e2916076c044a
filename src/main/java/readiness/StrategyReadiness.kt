/*
 * Tracks readiness with the configured strategy's state flow as the ready signal instead of
 * anything taken from page contracts.
 */
package readiness

import app.webview.WebViewEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import plus.core.ItemListProvider

class StrategyReadiness(
    timeoutMillis: Long,
    stateListener: ReadinessStateListener,
    readyListener: ReadyListener,
    private val readyStrategy: WebViewEventListener.Strategy,
    mainScope: CoroutineScope
) : ScopedReadiness(
    timeoutMillis,
    stateListener,
    readyListener,
    mainScope,
) {
    /**
     * The contracts provider is ignored, and each call asks the strategy's provider for a state
     * flow.
     */
    override fun createReadyFlow(contractsProvider: ItemListProvider): StateFlow<*> {
        return readyStrategy.provider().stateFlow()
    }
}
