/*
 * Records whether the JS side is connected. The tracker registers itself as an observer on
 * construction, and dispose() unregisters it.
 */
package quark.js.state

import callbacks.QuarkJsCallbacks
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.utils.Disposable
import diagnostics.Logger
import jsbridge.JsEventObserver
import jsbridge.PlatformJsCapability

class JsStateTracker(
    private val quarkJs: PlatformJsCapability,
    private val logger: Logger
) : QuarkJsCallbacks, JsEventObserver, Disposable {

    companion object;

    private var isJsConnected = false

    init {
        quarkJs.addObserver(this)
    }

    override fun dispose() {
        quarkJs.removeObserver(this)
    }

    /**
     * Synchronized so that concurrent state callbacks update the flag one at a time, and only
     * CONNECTED counts as connected.
     */
    @Synchronized
    override fun onStateChanged(newState: QuarkJsState) {
        isJsConnected = newState == QuarkJsState.CONNECTED
        if (isJsConnected) return
    }

}
