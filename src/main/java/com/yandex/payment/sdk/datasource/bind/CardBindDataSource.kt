/*
 * Binds a card through the api set by setApi and sends the outcome to the mediator's showBoundCard
 * or showError. A feature flag read at construction picks the route. Either an anonymous callback
 * calls those methods directly, or BindResultCallback pushes each result into a shared flow that a
 * coroutine launched in init collects. The collector and the callback choice both depend on that
 * one flag value, so they match for the object's lifetime.
 */
package com.yandex.payment.sdk.datasource.bind

import bindapi.Api
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.feature.flags.FeatureFlags
import com.yandex.xplat.payment.sdk.EventReporter
import coroutines.CoroutineScope
import coroutines.Dispatchers
import coroutines.cancel
import coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

internal abstract class CardBindDataSource(eventReporter: EventReporter) : BindCardMediator(eventReporter) {
    private var scope = CoroutineScope(Dispatchers.Main)
    private var api: Api? = null
    /**
     * replay = 1 keeps the latest result for a collector that subscribes after the emission. The
     * extra slot lets tryEmit succeed without suspending while the collector is busy.
     */
    private val bindResults = MutableSharedFlow<Result<BoundCard>>(replay = 1, extraBufferCapacity = 1)
    private val useFlowMediator = FeatureFlags.isBindCardMediatorRefactoringEnabled()

    init {
        if (useFlowMediator) {
            scope.launch {
                bindResults.collect { bindResult ->
                    bindResult.onSuccess { showBoundCard(it) }
                    bindResult.onFailure { error ->
                        showError(error as PaymentKitError)
                    }
                }
            }
        }
    }

    override fun onPaymentReady() {
        showIdle()
        val callback: PaymentCallback<BoundCard, PaymentKitError> =
            if (useFlowMediator) BindResultCallback() else object : PaymentCallback<BoundCard, PaymentKitError> {
                override fun onError(error: PaymentKitError) {
                    showError(error)
                }

                override fun onSuccess(value: BoundCard) {
                    showBoundCard(value)
                }
            }
        // If setApi hasn't been called, nothing is bound, although showIdle already ran.
        api?.bind(callback)
    }

    fun cancelScope() {
        // Once cancelled, the collector stops, so results sent through the flow route are buffered
        // but never shown.
        scope.cancel()
    }

    fun setApi(api: Api) {
        this.api = api
    }

    /**
     * Publishes bind results to this data source's own flow instead of calling the data source directly.
     */
    inner class BindResultCallback : PaymentCallback<BoundCard, PaymentKitError> {
        override fun onError(error: PaymentKitError) {
            bindResults.tryEmit(Result.failure(error))
        }

        override fun onSuccess(value: BoundCard) {
            bindResults.tryEmit(Result.success(value))
        }
    }
}
