/*
 * Keeps the latest WebViewState posted through EventObserver and exposes it as a read-only flow
 * that starts at null. When a Destroyed state arrives, it runs the callback given to setCallback;
 * until one is set, the callback does nothing.
 */
package loadstate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import web.state.EventObserver
import web.state.WebViewState

internal class EventHolder : EventObserver, StatesProvider {

    private val state = MutableStateFlow<WebViewState?>(null)
    override fun getStates(): Flow<WebViewState?> = state.asStateFlow()

    private var callback: () -> Unit = {}

    override fun post(event: WebViewState) {
        state.update { event }
        if (event is WebViewState.Destroyed) {
            callback.invoke()
        }
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }
}
