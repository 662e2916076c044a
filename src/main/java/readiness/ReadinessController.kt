/*
 * Defines the readiness contract that a web view host drives through navigation, URL start, load
 * error, reset and stop calls. Its factory picks the implementation from the configured strategy.
 */
package readiness

import app.webview.WebViewEventListener
import com.yandex.plus.webview.core.WebViewLoadException
import kotlinx.coroutines.CoroutineScope
import plus.core.ItemListProvider

interface ReadinessController {
    fun stop()
    fun attachContracts(contractsProvider: ItemListProvider)
    fun reset()
    fun onNavigate(url: String)
    fun onUrlStarted(url: String)
    fun onWebViewEvent(event: WebViewLoadException)
    companion object Factory {
        fun create(timeoutMillis: Long, stateListener: ReadinessStateListener, readyListener: ReadyListener,
                   readyStrategy: WebViewEventListener, mainScope: CoroutineScope): ReadinessController {
            // Timeout mode receives no coroutine scope. The strategy and immediate modes receive
            // the main scope, and only strategy mode also receives the strategy object.
            return when (readyStrategy) {
                is WebViewEventListener.Timeout -> TimeoutReadiness(timeoutMillis, stateListener, readyListener)
                is WebViewEventListener.Strategy -> StrategyReadiness(timeoutMillis, stateListener, readyListener,
                    readyStrategy, mainScope)
                is WebViewEventListener.Immediate -> ImmediateReadiness(timeoutMillis, stateListener, readyListener, mainScope)
            }
        }
    }
}
