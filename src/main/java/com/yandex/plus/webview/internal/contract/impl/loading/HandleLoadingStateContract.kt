/*
 * Tracks a web page's loading state and reports LOADING, LOADED or ERROR to a callback and to
 * registered loading listeners. attach must run first: it chooses the readiness source and enters
 * LOADING. Under PageFinished, the time between page start and page finish is checked against
 * timeoutMillis. Under ContractsReady, a page start waits up to timeoutMillis for a combined ready
 * flag from every ReadyStateContract. A loading error cancels any pending wait and reports ERROR,
 * and release cancels the coroutine scope.
 */
package com.yandex.plus.webview.internal.contract.impl.loading

import com.yandex.plus.home.common.utils.cancelSafely
import com.yandex.plus.webview.api.contract.BaseContract
import com.yandex.plus.webview.api.contract.ContractsProvider
import com.yandex.plus.webview.api.contract.LoadingListener
import com.yandex.plus.webview.api.contract.ReadyStateContract
import com.yandex.plus.webview.core.WebViewClientListener
import com.yandex.plus.webview.core.WebViewController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import readiness.ReadinessContract
import readiness.ReadyStrategy

internal class HandleLoadingStateContract(
    private val timeoutMillis: Long,
    private val callback: LoadingStateCallback?,
    private val readyStrategy: ReadyStrategy,
    mainDispatcher: CoroutineDispatcher,
) : BaseContract(), LoadingStateContract, ReadinessContract, WebViewClientListener {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; the scope hosts the timeout
     * wait and the eagerly shared ready flow.
     */
    private val scope: CoroutineScope = CoroutineScope(mainDispatcher + SupervisorJob())
    /**
     * Null until attach; the notify methods compare against it, so each callback fires only when
     * the state actually changes.
     */
    private var loadingState: LoadingState? = null

    /**
     * Stays null under PageFinished and is set in attach under ContractsReady.
     */
    private var readyFlow: StateFlow<Boolean>? = null
    private var timeoutJob: Job? = null
    /**
     * Long.MIN_VALUE marks that onPageStarted has not recorded a start time.
     */
    private var loadStartTime: Long = Long.MIN_VALUE

    private val listeners: MutableList<LoadingListener> = mutableListOf()

    private enum class LoadingState {
        LOADING,
        LOADED,
        ERROR,
    }

    private fun notifyError(errorMessage: String) {
        if (loadingState != LoadingState.ERROR) {
            loadingState = LoadingState.ERROR
            // Passes the controller's reload as a retry action, or null when no controller is
            // attached.
            callback?.onError(
                webViewController?.url,
                webViewController?.let { it::reload },
                errorMessage,
            )
        }
    }

    private fun notifyLoading() {
        if (loadingState != LoadingState.LOADING) {
            loadingState = LoadingState.LOADING
            callback?.onLoading(webViewController?.url)
        }
    }

    private fun notifyLoaded() {
        if (loadingState != LoadingState.LOADED) {
            loadingState = LoadingState.LOADED
            callback?.onLoaded(webViewController?.url)
        }
    }

    private fun checkReadiness() {
        // Only a load still in progress is re-checked; before attach, or after LOADED or ERROR, a
        // page start does nothing here.
        if (loadingState !== LoadingState.LOADING) return

        // A wait left from an earlier page start is dropped so it cannot report a stale result.
        cancelTimeoutJob()

        val readyFlow = readyFlow
        // With no ready flow, or one already true, only the callback gets onLoaded; listeners are
        // not notified on this path.
        if (readyFlow == null || readyFlow.value) {
            notifyLoaded()
        } else {
            notifyLoading()

            timeoutJob = scope.launch {
                // withTimeoutOrNull yields Unit once the flow holds true and null after
                // timeoutMillis, so a non-null result means ready in time.
                val result = withTimeoutOrNull(timeoutMillis) {
                    awaitReadyFlow()
                }
                onReadinessResult(result != null)
                timeoutJob = null
            }
        }
    }

    private fun onReadinessResult(result: Boolean) {
        if (result) {
            notifyListenersLoaded()
            notifyLoaded()
        } else {
            notifyListenersFailed()
            notifyError("Loading timed out!")
        }
    }

    private fun notifyListenersLoaded() {
        listeners.forEach { listener ->
            listener.onLoaded()
        }
    }

    private fun notifyListenersFailed() {
        listeners.forEach { listener ->
            listener.onLoadFailed()
        }
    }

    private suspend fun awaitReadyFlow() {
        readyFlow?.first { it }
    }

    private fun cancelTimeoutJob() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    // Combines the ready flows of all contracts into a single "all ready" state
    private fun buildReadyFlow(contractsProvider: ContractsProvider): StateFlow<Boolean> {
        val deferredListFlows = contractsProvider.contracts
            .filterIsInstance<ReadyStateContract>()
            .map { it.readyFlow }

        // With no ready-state contracts there is nothing to wait for, so readiness is a constant
        // true.
        if (deferredListFlows.isEmpty()) return MutableStateFlow(true)
        return combine(deferredListFlows) { isReadyList ->
            isReadyList.all { it }
        }.stateIn(scope, SharingStarted.Eagerly, false)
    }

    override fun release() {
        // Cancelling the scope ends any timeout wait and the combined ready flow before the base
        // release runs.
        scope.cancelSafely()
        super.release()
    }

    override fun attach(webViewController: WebViewController, contractsProvider: ContractsProvider) {
        super.attach(webViewController, contractsProvider)

        when (readyStrategy) {
            ReadyStrategy.PageFinished -> {
                // do nothing
            }
            ReadyStrategy.ContractsReady -> {
                readyFlow = buildReadyFlow(contractsProvider)
            }
        }

        // Enters LOADING so that the first page event finds a load in progress.
        notifyLoading()
    }

    override fun addLoadingListener(listener: LoadingListener) {
        listeners.add(listener)
    }

    override fun onLoadingError(reason: String) {
        // Cancelling first stops a pending wait from reporting a result to listeners after this
        // error.
        cancelTimeoutJob()
        notifyError(reason)
    }

    override fun onPageStarted(url: String) {
        when (readyStrategy) {
            ReadyStrategy.PageFinished -> {
                loadStartTime = System.currentTimeMillis()
                notifyLoading()
            }
            ReadyStrategy.ContractsReady -> {
                checkReadiness()
            }
        }
    }

    override fun onPageFinished(url: String) {
        when (readyStrategy) {
            ReadyStrategy.PageFinished -> {
                if (loadingState == LoadingState.LOADING) {
                    // Example: a start at 1000 ms and a finish at 3500 ms with a 3000 ms timeout
                    // give 2500 ms, so the load succeeds; with no recorded start, MAX_VALUE always
                    // exceeds the timeout and the load fails.
                    val loadTimeMillis = if (loadStartTime == Long.MIN_VALUE) Long.MAX_VALUE else System.currentTimeMillis() - loadStartTime
                    onReadinessResult(result = loadTimeMillis <= timeoutMillis)
                }
            }
            ReadyStrategy.ContractsReady -> {
                // do nothing
            }
        }
    }

    companion object
}
