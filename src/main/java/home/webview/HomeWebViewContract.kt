/*
 * Turns messages from a home web view's script into native actions by adding page-specific
 * handlers on top of the shared WebViewContract. Most constructor dependencies go straight to the
 * base class; only the event listener, router, messages diagnostic and logger are kept here, and
 * an OutMessageMapper is built from the deeplink parser. Once the base class installs the
 * handlers, each one logs the incoming message at debug level and then either forwards it to
 * homeEventListener, or parses its deeplinks and hands the result to webViewsRouter. Deeplinks
 * that fail to parse are logged as errors and reported to webMessagesDiagnostic instead of being
 * routed.
 */
package home.webview

import app.analytics4.AnalyticsReporter
import app.bridge.CommonWebViewConfig
import app.bridge.JsMessageBridge
import app.log.LogSink
import app.result.PurchaseResultEmitter
import app.webview.bridge2.MessageReceiver
import localsetting.LocalSettingCallback
import treasury.TreasuryMessagesBridgeFactory
import updatetarget.UpdateTargetController
import host.settings.HostSettingsUpdater
import kotlinx.coroutines.CoroutineDispatcher
import paymentevents.PaymentStatsReporter
import plusstate.PlusStateInteractor
import com.yandex.plus.home.feature.webviews.internal.container.WebViewRouter
import com.yandex.plus.home.feature.webviews.internal.stories.list.StoriesListItem
import com.yandex.plus.home.feature.webviews.internal.uri.DeeplinkParser
import com.yandex.plus.home.feature.webviews.internal.webview.OutMessageMapper
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewCallbacks
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewContract
import com.yandex.plus.home.feature.webviews.internalapi.WebViewType
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebMessagesDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage

/**
 * Only the four constructor parameters marked private val are kept as properties here; every other
 * dependency is handed to WebViewContract. The deeplink handlers reach the OutMessageMapper built
 * below through the inherited outMessageMapper member.
 */
internal class HomeWebViewContract(
    private val homeEventListener: WebViewBridge,
    private val webViewsRouter: WebViewRouter,
    deeplinkParser: DeeplinkParser,
    commonEventListener: WebViewCallbacks,
    treasuryMessagesBridgeFactory: TreasuryMessagesBridgeFactory,
    messagesHandler: JsMessageBridge,
    messagesSender: CommonWebViewConfig,
    webEventSender: AnalyticsReporter,
    localSettingCallback: LocalSettingCallback,
    changeSettingsInteractor: HostSettingsUpdater,
    plusStateInteractor: PlusStateInteractor,
    webViewDiagnostic: PlusWebViewDiagnostic,
    private val webMessagesDiagnostic: PlusWebMessagesDiagnostic,
    paymentFlowStat: PaymentStatsReporter,
    updateTargetController: UpdateTargetController,
    getPlusWebViewParams: () -> PlusWebViewParams?,
    purchaseResultEmitter: PurchaseResultEmitter,
    webViewMessageReceiver: MessageReceiver,
    webViewType: WebViewType,
    private val sdkLogger: LogSink,
    mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher
) : WebViewContract(
    messagesHandler = messagesHandler,
    messagesSender = messagesSender,
    treasuryMessagesBridgeFactory = treasuryMessagesBridgeFactory,
    outMessageMapper = OutMessageMapper(deeplinkParser),
    webViewRouter = webViewsRouter,
    webEventSender = webEventSender,
    localSettingCallback = localSettingCallback,
    changeSettingsInteractor = changeSettingsInteractor,
    plusInteractor = plusStateInteractor,
    webViewDiagnostic = webViewDiagnostic,
    webMessagesDiagnostic = webMessagesDiagnostic,
    paymentFlowStat = paymentFlowStat,
    updateTargetController = updateTargetController,
    commonEventListener = commonEventListener,
    getPlusWebViewParams = getPlusWebViewParams,
    purchaseResultEmitter = purchaseResultEmitter,
    webViewMessageReceiver = webViewMessageReceiver,
    webViewType = webViewType,
    sdkLogger = sdkLogger,
    ioDispatcher = ioDispatcher,
    mainDispatcher = mainDispatcher
) {
    // Every debug and error log call in this class uses this value as its tag.
    override val logTag: String = "HomeWebViewContract"

    // Registers one handler for each of nine OutMessage subtypes on the bridge. Because this is an
    // extension on JsMessageBridge, the registerHandler calls go to that bridge, and each lambda
    // receives the message already typed as its subtype.
    override fun JsMessageBridge.registerMessageHandlers() {
        registerHandler<OutMessage.ReadyForMessaging> { handleReadyForMessaging(it) }
        registerHandler<OutMessage.UserTappedSubscription> { handleUserTappedSubscription(it) }
        registerHandler<OutMessage.ShowPurchaseButton> { handleShowPurchaseButton(it) }
        registerHandler<OutMessage.GetProductsRequest> { handleGetProductsRequest(it) }
        registerHandler<OutMessage.PurchaseProductRequest> { handlePurchaseProductRequest(it) }
        registerHandler<OutMessage.PurchaseButtonShown> { handlePurchaseButtonShown(it) }
        registerHandler<OutMessage.OpenNativeSharing> { handleOpenNativeSharing(it) }
        registerHandler<OutMessage.OpenStories> { handleOpenStoriesMessage(it) }
        registerHandler<OutMessage.OpenStoriesList> { handleOpenStoriesListMessage(it) }
    }

    // The message content is only logged; the handler itself just calls onBack.
    private fun handleReadyForMessaging(outMessage: OutMessage.ReadyForMessaging) {
        sdkLogger.d(logTag) { "handleReadyForMessaging() outMessage=$outMessage" }
        homeEventListener.onBack()
    }

    private fun handleOpenNativeSharing(outMessage: OutMessage.OpenNativeSharing) {
        sdkLogger.d(logTag) { "handleOpenNativeSharing() outMessage=$outMessage" }
        // Title, text and MIME type are passed to openWebView positionally and in this order, so
        // it depends on that method's parameter order.
        webViewsRouter.openWebView(outMessage.title, outMessage.text, outMessage.mimeType)
    }

    private fun handleOpenStoriesListMessage(outMessage: OutMessage.OpenStoriesList) {
        sdkLogger.d(logTag) { "handleOpenStoriesListMessage() outMessage=$outMessage" }
        // Items keep the order of outMessage.urls. Example: with three urls where the second fails
        // to parse, the list holds the first and third, and one invalid-deeplink report is sent.
        val items = ArrayList<StoriesListItem>()
        // Items whose deeplink cannot be parsed are reported and left out of the list.
        outMessage.urls.forEach { url ->
            outMessageMapper.parseOpenLinkWithFlagMessage(url)
                .map { deeplink ->
                    StoriesListItem(deeplink, url.active, url.data)
                }.onFailure { error ->
                    sdkLogger.e(logTag, exception = error) { "handleOpenStoriesListMessage() outMessage=$outMessage" }
                    // Reports the raw url string, not the parsed result, because parsing failed.
                    webMessagesDiagnostic.reportInvalidDeeplink(url.url)
                }.onSuccess { item ->
                    items.add(item)
                }
        }
        // Runs once after the loop even if every url failed, so the router can receive an empty
        // list. An empty urls list also ends up here.
        webViewsRouter.routeToStoriesList(items, isPlusSdk = true)
    }

    private fun handleOpenStoriesMessage(outMessage: OutMessage.OpenStories) {
        sdkLogger.d(logTag) { "handleOpenStoriesMessage() outMessage=$outMessage" }
        // Parses a single deeplink from the whole message. On failure nothing is routed.
        outMessageMapper.parseOpenLinkMessage(outMessage)
            .onSuccess { deeplink ->
                webViewsRouter.routeToDeeplink(deeplink, isPlusSdk = true, bgColor = outMessage.data)
            }.onFailure { error ->
                sdkLogger.e(logTag, exception = error) { "handleOpenStoriesMessage() outMessage=$outMessage" }
                // Reports the url taken from the message because no parsed deeplink exists.
                webMessagesDiagnostic.reportInvalidDeeplink(outMessage.url)
            }
    }

    private fun handleUserTappedSubscription(outMessage: OutMessage.UserTappedSubscription) {
        sdkLogger.d(logTag) { "handleUserTappedSubscription() outMessage=$outMessage" }
        // Only the message's type triggers onClose; its fields are logged but not passed on.
        homeEventListener.onClose()
    }

    private fun handleShowPurchaseButton(outMessage: OutMessage.ShowPurchaseButton) {
        sdkLogger.d(logTag) { "handleShowPurchaseButton() outMessage=$outMessage" }
        // Passes only trackId on to the listener.
        homeEventListener.onNavigate(outMessage.trackId)
    }

    private fun handleGetProductsRequest(outMessage: OutMessage.GetProductsRequest) {
        sdkLogger.d(logTag) { "handleGetProductsRequest() outMessage=$outMessage" }
        // Passes only trackId on, here to onError.
        homeEventListener.onError(outMessage.trackId)
    }

    private fun handlePurchaseProductRequest(outMessage: OutMessage.PurchaseProductRequest) {
        sdkLogger.d(logTag) { "handlePurchaseProductRequest() outMessage=$outMessage" }
        // Forwards the whole message object, so the listener sees every field of the request.
        homeEventListener.onEvent(outMessage)
    }

    private fun handlePurchaseButtonShown(outMessage: OutMessage.PurchaseButtonShown) {
        sdkLogger.d(logTag) { "handlePurchaseButtonShown() outMessage=$outMessage" }
        // Forwards the whole message object to onMessage.
        homeEventListener.onMessage(outMessage)
    }

    private companion object
}
