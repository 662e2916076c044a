/*
 * Puts together the stories contract for a web view. createStoriesContract merges three per-view
 * arguments with the dependencies this factory stores and two bridges made through the
 * JsBridgeBase parent. Only the bridges are produced per call. Every other dependency is the
 * factory's own reference, so contracts from one factory see the same objects.
 */
package stories.webview

import kotlinx.coroutines.CoroutineDispatcher
import app.analytics4.AnalyticsReporter
import com.yandex.plus.home.feature.webviews.internal.container.WebViewRouter
import com.yandex.plus.home.feature.webviews.internal.uri.DeeplinkParser
import com.yandex.plus.home.feature.webviews.internal.webview.JsBridgeBase
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewCallbacks
import com.yandex.plus.home.feature.webviews.internalapi.WebViewType
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebMessagesDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import localsettings.LocalSettingCallback
import app.log.LogSink
import paymentevents.PaymentStatsReporter
import plusstate.PlusStateInteractor
import app.result.PurchaseResultEmitter
import app.webview.bridge2.MessageReceiver
import host.settings.HostSettingsUpdater
import updatetarget.UpdateTargetController

/**
 * Builds one JalteNiaContract per call while sharing the same injected reporters, router,
 * interactors and dispatchers across every contract it creates. Extends JsBridgeBase so it can
 * supply the outgoing and incoming bridges those contracts need; the default dispatcher goes only
 * to the base class, while the IO and main dispatchers are passed on to each contract.
 */
public class JalteNiaContractFactory(
    private val webEventSender: AnalyticsReporter,
    private val webViewsRouter: WebViewRouter,
    private val deeplinkParser: DeeplinkParser,
    private val localSettingCallback: LocalSettingCallback,
    private val changeSettingsInteractor: HostSettingsUpdater,
    private val plusStateInteractor: PlusStateInteractor,
    private val webViewDiagnostic: PlusWebViewDiagnostic,
    private val webMessagesDiagnostic: PlusWebMessagesDiagnostic,
    private val paymentFlowStat: PaymentStatsReporter,
    private val updateTargetController: UpdateTargetController,
    private val cardIdProvider: (() -> String?)?,
    private val purchaseResultEmitter: PurchaseResultEmitter,
    private val webViewMessageReceiver: MessageReceiver,
    private val sdkLogger: LogSink,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    defaultDispatcher: CoroutineDispatcher,
) : JsBridgeBase(
    defaultDispatcher = defaultDispatcher,
) {

    /**
     * JalteNia's lazy initializer calls this, so on that path it runs at most once per view; each
     * call returns a new contract. The caller supplies only the two listeners and the web view
     * type. Everything else comes from this factory's constructor, including cardIdProvider, which
     * may be null and is passed on unchanged.
     */
    public fun createStoriesContract(
        commonEventListener: WebViewCallbacks,
        storiesEventListener: StoriesEventListener,
        webViewType: WebViewType,
    ): JalteNiaContract {
        // createOutgoingBridge and createIncomingBridge are called here once for each contract
        // rather than stored in a field; whether they return fresh objects is decided by
        // JsBridgeBase. The arguments are named, so their order need not match the
        // JalteNiaContract constructor. Some names change on the way: storiesEventListener becomes
        // jalteNiaContractEventListener, and webViewsRouter becomes webViewRouter.
        return JalteNiaContract(
            commonWebViewContractEventListener = commonEventListener,
            jalteNiaContractEventListener = storiesEventListener,
            sdkLogger = sdkLogger,
            deeplinkParser = deeplinkParser,
            webViewRouter = webViewsRouter,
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
            cardIdProvider = cardIdProvider,
            purchaseResultEmitter = purchaseResultEmitter,
            webViewMessageReceiver = webViewMessageReceiver,
            webViewType = webViewType,
            mainDispatcher = mainDispatcher,
            ioDispatcher = ioDispatcher,
        )
    }
}
