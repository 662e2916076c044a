/*
 * Tracks the outcome of a web screen and forwards each outcome to PayWebLinkCallbacks analytics.
 * Construction reports the open. Each of cancel, error, failure and success records a YbWebResult,
 * reports it, and emits Close on events. onClose only reports and leaves result unchanged.
 */
package ui.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.webpay.PayWebLinkCallbacks
import com.yandex.plus.pay.ui.yb.web.internal.YbWebResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class YbWebViewModel(
    private val url: String,
    startedTimeoutMillis: Long,
    loadedTimeoutMillis: Long,
    private val openYbCardAnalytics: PayWebLinkCallbacks
) : ViewModel() {

    /**
     * Starts as Cancel and keeps that value until a callback sets another.
     */
    var result: YbWebResult = YbWebResult.Cancel
        private set

    /**
     * Built with default settings, so no replay: a Close emitted while no one collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<Action>()
    val events: Flow<Action> = mutableEvents

    /**
     * Exposed read-only, and nothing in this class changes it.
     */
    val state: StateFlow<YbWebScreenState> = MutableStateFlow(
        YbWebScreenState(
            url = url,
            startedTimeoutMillis = startedTimeoutMillis,
            loadedTimeoutMillis = loadedTimeoutMillis
        )
    )

    init {
        openYbCardAnalytics.reportOpen(url = url)
    }

    private fun emitEvent() {
        // emit suspends, so it is launched in viewModelScope from the non-suspending callbacks.
        viewModelScope.launch {
            mutableEvents.emit(Action.Close)
        }
    }

    fun onCancel() {
        result = YbWebResult.Cancel
        openYbCardAnalytics.reportCancel(url = url)
        emitEvent()
    }

    fun onError(reason: String) {
        result = YbWebResult.Error
        openYbCardAnalytics.reportError(url = url, error = reason)
        emitEvent()
    }

    /**
     * Produces the same result as onError and differs only in the analytics call.
     */
    fun onFailure(reason: String) {
        result = YbWebResult.Error
        openYbCardAnalytics.reportFailure(url = url, error = reason)
        emitEvent()
    }

    fun onClose() {
        openYbCardAnalytics.reportClose(url = url)
    }

    fun onSuccess(paymentMethodId: String) {
        result = YbWebResult.Success(paymentMethodId = paymentMethodId)
        openYbCardAnalytics.reportSuccess(url = url, selectedPaymentMethodId = paymentMethodId)
        emitEvent()
    }
}
