/*
 * Gates a page load on a boolean readiness flow built from attached contracts. onPageFinished
 * starts a load. If the current flow already holds true, the load succeeds at once; otherwise a
 * coroutine on mainScope waits for true for up to timeoutMillis and reports the result through
 * finish. attachContracts only stores a factory, and reset rebuilds the flow from it, so contracts
 * attached after a reset stay unused until the next reset. stop swaps in a flow that stays false.
 */
package readiness

import com.yandex.plus.webview.core.WebViewLoadException
import plus.core.ItemListProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal abstract class ContractsAwareLoader(
    timeoutMillis: Long,
    stateListener: LoaderStateListener,
    readyListener: LoaderReadyListener,
    protected val mainScope: CoroutineScope,
) : BaseWebViewLoader(
    timeoutMillis = timeoutMillis,
    stateListener = stateListener,
    readyListener = readyListener,
) {

    private var loadJob: Job? = null
    /**
     * Until attachContracts runs, reset rebuilds readyFlow as the shared always-false flow.
     */
    private var contractsFactory: () -> StateFlow<Boolean> = { notReadyFlow }
    private var readyFlow: StateFlow<Boolean> = notReadyFlow

    override fun reset() {
        cancelLoadJob()
        super.reset()
        readyFlow = contractsFactory()
    }

    override fun stop() {
        cancelLoadJob()
        readyFlow = notReadyFlow
    }

    override fun attachContracts(contractsProvider: ItemListProvider) {
        contractsFactory = { buildReadyFlow(contractsProvider) }
    }

    override fun onNavigate(url: String) {
    }

    override fun onPageFinished(url: String) {
        loadUrl(url)
    }

    override fun onWebViewEvent(error: WebViewLoadException) {
        // Cancelling first keeps a pending wait from later calling finish, and so notifying
        // readyListener, after the error was reported.
        cancelLoadJob()
        super.onWebViewEvent(error)
    }

    protected abstract fun buildReadyFlow(contractsProvider: ItemListProvider): StateFlow<Boolean>

    private fun cancelLoadJob() {
        loadJob?.cancel()
        loadJob = null
    }

    private suspend fun waitForReady() {
        readyFlow.first { isReady -> isReady }
    }

    // Waits for the contracts to become ready, giving up once the timeout has passed.
    private fun loadUrl(url: String) {
        if (currentState is LoaderState.TerminalState) return
        cancelLoadJob()
        markLoading(url)
        if (!readyFlow.value) {
            loadJob = mainScope.launch {
                val result = withTimeoutOrNull(timeoutMillis) { waitForReady() }
                // With timeoutMillis 3000, a flow turning true at 1200 makes the block return
                // Unit, so ready is true. No true by 3000 yields null, and finish fails with
                // LoadTimeoutException.
                finish(url, ready = result != null)
                loadJob = null
            }
            return
        }
        succeed(url)
    }

    companion object {
        /**
         * Shared by every instance; nothing in this class sets it, so it stays false.
         */
        private val notReadyFlow = MutableStateFlow(false)
    }
}
