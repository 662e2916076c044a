/*
 * Builds the purchase flow that drives a native pay button from general subscription info, on top
 * of PayButtonFlowBase, which receives the reporter, offer provider and three pay-button delegates
 * unchanged. Subscription state comes from the composite holder's observeSubscriptions stream, and
 * setSubscriptionIds writes to that same holder. From construction on, web view events pass
 * through a filter that keeps only IndentRulesValue, and each kept event makes the flow call
 * updateState.
 */
package payment.flow3

import kotlinx.coroutines.CoroutineDispatcher
import purchasereporter.PurchaseButtonReporter
import app.nativebutton.NativeButtonOfferProvider
import app.velretia.SessionHandler
import app.callbacks.ResultListener
import app.support.launchCollect
import webviewevents.PlusWebViewEvent
import webviewevents.PlusWebViewEventFlowHolder
import webview.purchase.HostPayButtonDelegate
import com.yandex.plus.home.feature.webviews.internal.purchase.subscription.composite.CompositeSubscriptionInfoHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NativePurchaseFlow(
    mainDispatcher: CoroutineDispatcher,
    purchaseButtonGodReporter: PurchaseButtonReporter,
    nativeButtonOfferProvider: NativeButtonOfferProvider,
    velreTiaPayButtonDelegate: SessionHandler,
    homeSdkPayButtonDelegate: ResultListener,
    hostPayButtonDelegate: HostPayButtonDelegate,
    plusWebViewEventFlowHolder: PlusWebViewEventFlowHolder,
    private val subscriptionInfoHolder: CompositeSubscriptionInfoHolder,
) : PayButtonFlowBase(
    mainDispatcher = mainDispatcher,
    purchaseButtonGodReporter = purchaseButtonGodReporter,
    nativeButtonOfferProvider = nativeButtonOfferProvider,
    velreTiaPayButtonDelegate = velreTiaPayButtonDelegate,
    homeSdkPayButtonDelegate = homeSdkPayButtonDelegate,
    hostPayButtonDelegate = hostPayButtonDelegate,
) {

    init {
        // Collection starts in the constructor, inside the base class's coroutineScope, so the
        // event holder is subscribed as soon as the flow exists. The lambda ignores the event's
        // content and only calls updateState.
        plusWebViewEventFlowHolder.events()
            .let(::PurchaseFlowCollector)
            .launchCollect(coroutineScope) {
                updateState()
            }
    }

    override fun subscriptionFlow(): Flow<Any?> = subscriptionInfoHolder.observeSubscriptions()

    /**
     * Любой покупке подходит
     */
    fun clearAllEvents() = clearEvents { true }

    /**
     * The write to the holder goes through launchInScope rather than running inline. Either id may
     * be null.
     */
    fun setSubscriptionIds(subscriptionId: String?, offerId: String?) = launchInScope {
        subscriptionInfoHolder.setSubscriptionIds(subscriptionId, offerId)
    }

    /**
     * Пропускает только события IndentRulesValue
     */
    private class PurchaseFlowCollector(
        private val source: Flow<Any?>,
    ) : Flow<Any?> {

        private class FilteredCollector(
            private val downstream: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            /**
             * Any value that is not an IndentRulesValue, null included, is dropped and never
             * reaches the downstream collector.
             */
            override suspend fun emit(value: Any?) {
                if (value is PlusWebViewEvent.IndentRulesValue) {
                    downstream.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(FilteredCollector(collector))
        }
    }
}
