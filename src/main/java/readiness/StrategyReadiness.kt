package readiness

import app.webview.WebViewEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.S_2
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
     * Readiness follows the state flow of the injected strategy's provider; the contracts provider
     * is not consulted here.
     */
    override fun createReadyFlow(contractsProvider: ItemListProvider): S_2<*> {
        return readyStrategy.provider().stateFlow()
    }
}
