/*
 * Holds the services a HomeWebViewContract depends on, such as routing, deeplink parsing,
 * analytics, settings, diagnostics and dispatchers, and assembles a contract from them on request.
 * Each createContract call combines these shared instances with per-call listeners, a webViewType,
 * and bridges obtained by calling the inherited createOutgoingBridge and createIncomingBridge for
 * that contract. Contracts made by one factory therefore share the same services and differ only
 * in their listeners, type and bridges.
 */
package home.webview

import app.analytics4.AnalyticsReporter
import app.log.LogSink
import app.result.PurchaseResultEmitter
import app.webview.bridge2.MessageReceiver
import com.yandex.plus.home.feature.webviews.internal.container.WebViewRouter
import com.yandex.plus.home.feature.webviews.internal.uri.DeeplinkParser
import com.yandex.plus.home.feature.webviews.internal.webview.JsBridgeBase
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewCallbacks
import com.yandex.plus.home.feature.webviews.internalapi.WebViewType
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebMessagesDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import host.settings.HostSettingsUpdater
import paymentevents.PaymentStatsReporter
import kotlinx.coroutines.CoroutineDispatcher
import treasury.TreasuryMessagesBridgeFactory
import localsettings.LocalSettingCallback
import updatetarget.UpdateTargetController
import plusstate.PlusStateInteractor

/**
 * defaultDispatcher has no val, so it is only handed to JsBridgeBase and this class's own members
 * cannot use it; getSelectedCardId may be null and is passed unchanged to every contract.
 */
internal class HomeWebViewContractFactory(
    private val webViewsRouter: WebViewRouter,
    private val deeplinkParser: DeeplinkParser,
    private val sdkLogger: LogSink,
    private val treasuryMessagesBridgeFactory: TreasuryMessagesBridgeFactory,
    private val webEventSender: AnalyticsReporter,
    private val localSettingCallback: LocalSettingCallback,
    private val changeSettingsInteractor: HostSettingsUpdater,
    private val plusStateInteractor: PlusStateInteractor,
    private val webViewDiagnostic: PlusWebViewDiagnostic,
    private val webMessagesDiagnostic: PlusWebMessagesDiagnostic,
    private val paymentFlowStat: PaymentStatsReporter,
    private val updateTargetController: UpdateTargetController,
    private val getSelectedCardId: (() -> String?)?,
    private val purchaseResultEmitter: PurchaseResultEmitter,
    private val webViewMessageReceiver: MessageReceiver,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    defaultDispatcher: CoroutineDispatcher
) : JsBridgeBase(defaultDispatcher) {

    /**
     * Returns a new HomeWebViewContract on each call, with its type inferred from the constructor
     * call. Both bridge helpers are invoked once per call, outgoing before incoming, because
     * Kotlin evaluates named arguments in the order written, and their results go only to this
     * contract. The caller supplies the listeners, so two contracts from the same factory can
     * report to different WebViewCallbacks and WebViewBridge instances.
     */
    fun createContract(
        commonEventListener: WebViewCallbacks,
        homeEventListener: WebViewBridge,
        webViewType: WebViewType
    ) = HomeWebViewContract(
        homeEventListener = homeEventListener,
        router = webViewsRouter,
        deeplinkParser = deeplinkParser,
        commonEventListener = commonEventListener,
        treasuryMessagesBridgeFactory = treasuryMessagesBridgeFactory,
        outgoingBridge = createOutgoingBridge(),
        incomingBridge = createIncomingBridge(),
        webEventSender = webEventSender,
        localSettingCallback = localSettingCallback,
        changeSettingsInteractor = changeSettingsInteractor,
        plusStateInteractor = plusStateInteractor,
        webViewDiagnostic = webViewDiagnostic,
        webMessagesDiagnostic = webMessagesDiagnostic,
        paymentFlowStat = paymentFlowStat,
        updateTargetController = updateTargetController,
        getSelectedCardId = getSelectedCardId,
        purchaseResultEmitter = purchaseResultEmitter,
        webViewMessageReceiver = webViewMessageReceiver,
        webViewType = webViewType,
        sdkLogger = sdkLogger,
        ioDispatcher = ioDispatcher,
        mainDispatcher = mainDispatcher
    )
}
