/*
 * Assembles the two purchase flow kinds for a web view payment from one set of injected
 * dependencies. Each factory call turns the three client strings into a PayConfig and builds a
 * fresh PurchaseButtonReporterImpl. It then wires the same reporter and config into the offer
 * store, the SDK purchaser, the home-SDK button presenter and the host purchase handler.
 * createPurchaseFlow yields a NativePurchaseFlow tied to the web view event holder and an optional
 * close callback. createHostPurchaseFlow yields a StoryPurchaseFlow with neither.
 */
package payment.flow3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import plusstate.PlusStateInteractor
import updatetarget.UpdateTargetController
import authorization.AuthorizationInteractor
import webviewevents.PlusWebViewEventFlowHolder
import app.result.PurchaseResultEmitter
import app.analytics12.PaymentAnalyticsParamsProvider
import app.pay.adapter.PayConfig
import app.velretia.VelreTiaStateUpdater
import app.callbacks.PurchaseButtonPresenter
import app.nativebutton.NativeButtonOfferStore
import app.purchase.SdkPayPurchaser
import com.yandex.plus.home.feature.webviews.internal.purchase.subscription.composite.CompositeSubscriptionInfoHolder
import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.BelveRenButtonDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.PlusPaymentStat
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import purchasereporter.PurchaseButtonReporterImpl
import paybutton.VelreTiaButtonSectionStateRefresher
import paymentevents.PaymentFlowListener
import paymentevents.PaymentStatsReporter
import paymentevents.SubscriptionErrorListener
import paymentevents.WebViewListener
import webview.purchase.HostPurchaseHandler

/**
 * Constructor dependencies are shared by every flow this factory creates. The per-call callbacks,
 * scope, payload and client strings go only into the flow built by that call.
 * plusWebViewEventFlowHolder may be null, but only createHostPurchaseFlow works without it.
 */
internal class PaymentFlowFactory(
    private val plusStateInteractor: PlusStateInteractor,
    private val compositeSubscriptionInfoHolder: CompositeSubscriptionInfoHolder,
    private val paySdkAdapter: PlusPaySdkAdapter,
    private val purchaseResultEmitter: PurchaseResultEmitter,
    private val payButtonStat: PaymentFlowListener,
    private val paymentFlowStat: PaymentStatsReporter,
    private val belveRenAuthorizationStat: WebViewListener,
    private val payButtonDiagnostic: BelveRenButtonDiagnostic,
    private val payButtonAnalytics: SubscriptionErrorListener,
    private val payButtonEnabled: Boolean,
    private val authorizationInteractor: AuthorizationInteractor,
    private val plusWebViewEventFlowHolder: PlusWebViewEventFlowHolder?,
    private val mainDispatcher: CoroutineDispatcher,
    private val updateTargetController: UpdateTargetController,
    private val velreTiaButtonSectionStateRefresher: VelreTiaButtonSectionStateRefresher,
    private val analyticsParamsProvider: PaymentAnalyticsParamsProvider
) {

    /**
     * Parameter order is (clientFrom, clientPage, clientPlace), which differs from the order the
     * factory methods declare them in, and both callers follow this order. clientFrom goes to
     * setHost, clientPlace to setPath and clientPage to setToken. For example, ("a", "b", "c")
     * gives host "a", token "b" and path "c".
     */
    private fun buildSubscriptionInfo(clientFrom: String, clientPage: String, clientPlace: String) = PayConfig.Companion.create {
        setHost(clientFrom)
        setPath(clientPlace)
        setToken(clientPage)
    }

    /**
     * Callbacks are wired as follows. hideNativePayButton and showNativePayError become the
     * purchaser's cancel and error callbacks. showHomePayButton and onClose go to the home-SDK
     * button presenter, and showHostPayButton goes to the host handler. sendMessageToWeb lets the
     * reporter send payment stats to the web view.
     */
    fun createPurchaseFlow(
        paymentSource: PlusPaymentStat.Source,
        sendMessageToWeb: (Any?) -> Unit,
        coroutineScope: CoroutineScope,
        clientFrom: String,
        clientPlace: String,
        clientPage: String,
        payload: Map<*, *>,
        hideNativePayButton: () -> Unit,
        showNativePayError: (Any?) -> Unit,
        showHomePayButton: (Any?) -> Unit,
        showHostPayButton: () -> Unit,
        onClose: (() -> Unit)?,
    ): NativePurchaseFlow {
        // The same config instance goes to both the reporter and SdkPayPurchaser, so analytics and
        // the purchase itself see the same host, path and token.
        val subscriptionInfo = buildSubscriptionInfo(clientFrom, clientPage, clientPlace)
        // This single reporter is passed under different parameter names:
        // purchaseButtonGodReporter, purchaseButtonBalancer, analytics and purchaseButtonReporter.
        // As a result, the base flow, offer store, presenter, purchaser and host handler all
        // report into one instance.
        val paymentFlowAnalyticsPayload = PurchaseButtonReporterImpl(
            paySdkAdapter = paySdkAdapter,
            payConfig = subscriptionInfo,
            paymentSource = paymentSource,
            payButtonStat = payButtonStat,
            purchaseButtonAnalytics = payButtonAnalytics,
            payButtonDiagnostic = payButtonDiagnostic,
            sendPaymentStatToWebView = sendMessageToWeb,
            paymentFlowStat = paymentFlowStat,
            authorizationStat = belveRenAuthorizationStat,
        )
        // plusWebViewEventFlowHolder!! throws NullPointerException when the factory was built with
        // a null holder, so this method requires a non-null one. The check only happens here,
        // after the config, reporter and delegates have already been created.
        return NativePurchaseFlow(
            mainDispatcher = mainDispatcher,
            purchaseButtonGodReporter = paymentFlowAnalyticsPayload,
            nativeButtonOfferProvider = NativeButtonOfferStore(
                authorizationInteractor = authorizationInteractor,
                purchaseButtonBalancer = paymentFlowAnalyticsPayload
            ),
            velreTiaPayButtonDelegate = VelreTiaStateUpdater(
                velreTiaButtonSectionStateRefresher = velreTiaButtonSectionStateRefresher,
                analyticsParamsProvider = analyticsParamsProvider,
            ),
            homeSdkPayButtonDelegate = PurchaseButtonPresenter(
                coroutineScope = coroutineScope,
                analytics = paymentFlowAnalyticsPayload,
                purchaser = SdkPayPurchaser(
                    paySdkAdapter = paySdkAdapter,
                    subscriptionInfo = subscriptionInfo,
                    payload = payload,
                    purchaseButtonReporter = paymentFlowAnalyticsPayload,
                    plusStateInteractor = plusStateInteractor,
                    mainDispatcher = mainDispatcher,
                    onPurchaseCanceled = hideNativePayButton,
                    onPurchaseError = showNativePayError,
                    purchaseResultEmitter = purchaseResultEmitter,
                    updateTargetController = updateTargetController
                ),
                authorizationInteractor = authorizationInteractor,
                payButtonEnabled = payButtonEnabled,
                showHomePayButton = showHomePayButton,
                onClose = onClose,
            ),
            hostPayButtonDelegate = HostPurchaseHandler(
                coroutineScope = coroutineScope,
                purchaseButtonReporter = paymentFlowAnalyticsPayload,
                showHostPayButton = showHostPayButton,
            ),
            subscriptionInfoHolder = compositeSubscriptionInfoHolder,
            plusWebViewEventFlowHolder = plusWebViewEventFlowHolder!!,
        )
    }

    /**
     * Takes the same arguments as createPurchaseFlow except onClose, and the presenter gets
     * onClose = null. The resulting StoryPurchaseFlow reads the holder's stories stream instead of
     * web view events, so a null event holder does not matter here.
     */
    fun createHostPurchaseFlow(
        paymentSource: PlusPaymentStat.Source,
        sendMessageToWeb: (Any?) -> Unit,
        coroutineScope: CoroutineScope,
        clientFrom: String,
        clientPlace: String,
        clientPage: String,
        payload: Map<*, *>,
        hideNativePayButton: () -> Unit,
        showNativePayError: (Any?) -> Unit,
        showHomePayButton: (Any?) -> Unit,
        showHostPayButton: () -> Unit,
    ): StoryPurchaseFlow {
        // Config and reporter are built exactly as in createPurchaseFlow, so each call gets fresh
        // instances shared with no other flow.
        val subscriptionInfo = buildSubscriptionInfo(clientFrom, clientPage, clientPlace)
        val paymentFlowAnalyticsPayload = PurchaseButtonReporterImpl(
            paySdkAdapter = paySdkAdapter,
            payConfig = subscriptionInfo,
            paymentSource = paymentSource,
            payButtonStat = payButtonStat,
            purchaseButtonAnalytics = payButtonAnalytics,
            payButtonDiagnostic = payButtonDiagnostic,
            sendPaymentStatToWebView = sendMessageToWeb,
            paymentFlowStat = paymentFlowStat,
            authorizationStat = belveRenAuthorizationStat,
        )
        // Apart from the flow type, the null onClose and the absent event holder, this delegate
        // graph matches createPurchaseFlow, so any wiring change has to be made in both methods.
        return StoryPurchaseFlow(
            mainDispatcher = mainDispatcher,
            purchaseButtonGodReporter = paymentFlowAnalyticsPayload,
            nativeButtonOfferProvider = NativeButtonOfferStore(
                authorizationInteractor = authorizationInteractor,
                purchaseButtonBalancer = paymentFlowAnalyticsPayload
            ),
            velreTiaPayButtonDelegate = VelreTiaStateUpdater(
                velreTiaButtonSectionStateRefresher = velreTiaButtonSectionStateRefresher,
                analyticsParamsProvider = analyticsParamsProvider,
            ),
            homeSdkPayButtonDelegate = PurchaseButtonPresenter(
                coroutineScope = coroutineScope,
                analytics = paymentFlowAnalyticsPayload,
                purchaser = SdkPayPurchaser(
                    paySdkAdapter = paySdkAdapter,
                    subscriptionInfo = subscriptionInfo,
                    payload = payload,
                    purchaseButtonReporter = paymentFlowAnalyticsPayload,
                    plusStateInteractor = plusStateInteractor,
                    mainDispatcher = mainDispatcher,
                    onPurchaseCanceled = hideNativePayButton,
                    onPurchaseError = showNativePayError,
                    purchaseResultEmitter = purchaseResultEmitter,
                    updateTargetController = updateTargetController
                ),
                authorizationInteractor = authorizationInteractor,
                payButtonEnabled = payButtonEnabled,
                showHomePayButton = showHomePayButton,
                onClose = null,
            ),
            hostPayButtonDelegate = HostPurchaseHandler(
                coroutineScope = coroutineScope,
                purchaseButtonReporter = paymentFlowAnalyticsPayload,
                showHostPayButton = showHostPayButton,
            ),
            subscriptionInfoHolder = compositeSubscriptionInfoHolder
        )
    }
}
