/*
 * Tracks a single page load as a small state machine that moves from None to Loading and then to
 * Ready or Error, reporting each step to a LoaderStateListener. Subclasses drive it through
 * markLoading, succeed and finish. Ready and Error are terminal and ignore later outcomes until
 * reset sets the state back to None.
 */
package readiness

import com.yandex.plus.webview.core.WebViewLoadException

internal abstract class BaseWebViewLoader(
    protected val timeoutMillis: Long,
    private val stateListener: LoaderStateListener,
    private val readyListener: LoaderReadyListener,
) : ReadinessController {

    private var state: LoaderState = LoaderState.None
    protected val currentState: LoaderState get() = state

    override fun reset() {
        state = LoaderState.None
    }

    override fun onWebViewEvent(error: WebViewLoadException) {
        // The error's url is passed as the message argument, so the state listener receives it as
        // the url.
        fail(error.url, error)
    }
    private fun fail(message: String?, error: Throwable) {
        if (state is LoaderState.TerminalState) return
        // Reports onLoading first if no load was seen since the reset, so listeners always see
        // Loading before Error.
        markLoading(message)
        state = LoaderState.Error
        stateListener.onError(message, error)
    }

    protected fun markLoading(url: String?) {
        // Only the first call after a reset reports onLoading; repeated calls while already
        // Loading are ignored.
        if (state != LoaderState.None) return
        state = LoaderState.Loading
        stateListener.onLoading(url)
    }

    protected fun succeed(url: String?) {
        if (state is LoaderState.TerminalState) return
        markLoading(url)
        state = LoaderState.Ready
        stateListener.onSuccess(url)
    }

    protected fun finish(url: String?, ready: Boolean) {
        // readyListener is told the outcome before the state-guarded succeed or fail runs, so it
        // is notified even when the state is already terminal.
        if (ready) {
            readyListener.onReady()
            succeed(url)
            return
        }
        readyListener.onFailure()
        fail(url, LoadTimeoutException())
    }

    protected sealed interface LoaderState {
        sealed interface TerminalState : LoaderState
        data object None : LoaderState
        data object Loading : LoaderState
        data object Ready : TerminalState
        data object Error : TerminalState
    }
}
