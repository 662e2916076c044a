/*
 * Bridges messages from a stories web page to the host. The class extends WebViewContract, hands
 * its collaborators to that base, and in registerMessageHandlers binds ten stories message classes
 * to private handlers. Each handler first writes a debug line through the shared logger. It then
 * calls one method on either the common WebViewCallbacks or the stories JalteNiaCallbacks, passing
 * the whole message, its trackId or nothing. Open-url handling is inherited, with a close step
 * added after deeplinks.
 */
package stories.webview

import update.UpdateTargetController
import kotlinx.coroutines.CoroutineDispatcher
import paymentevents.PaymentStatsReporter
import app.webview.bridge2.MessageReceiver
import app.analytics4.AnalyticsReporter
import app.bridge.CommonWebViewConfig
import app.bridge.JsMessageBridge
import app.log.LogSink
import app.result.PurchaseResultEmitter
import localsetting.LocalSettingCallback
import com.yandex.plus.home.feature.webviews.internal.container.WebViewRouter
import com.yandex.plus.home.feature.webviews.internal.uri.DeeplinkParser
import com.yandex.plus.home.feature.webviews.internal.webview.OutMessageMapper
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewCallbacks
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewContract
import com.yandex.plus.home.feature.webviews.internalapi.WebViewType
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebMessagesDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage
import com.yandex.plus.log.api.LogPriority
import host.settings.HostSettingsUpdater
import plusstate.PlusStateInteractor

/**
 * Stories flavour of WebViewContract. It passes every collaborator to the base class, passes no
 * bottom-sheet callback, and routes the stories-only web messages to JalteNiaCallbacks.
 */
public class JalteNiaContract(
    commonEventListener: WebViewCallbacks,
    storiesEventListener: JalteNiaCallbacks,
    sdkLogger: LogSink,
    deeplinkParser: DeeplinkParser,
    webViewsRouter: WebViewRouter,
    messagesHandler: JsMessageBridge,
    messagesSender: CommonWebViewConfig,
    webEventSender: AnalyticsReporter,
    localSettingCallback: LocalSettingCallback,
    changeSettingsInteractor: HostSettingsUpdater,
    plusStateInteractor: PlusStateInteractor,
    webViewDiagnostic: PlusWebViewDiagnostic,
    webMessagesDiagnostic: PlusWebMessagesDiagnostic,
    paymentFlowStat: PaymentStatsReporter,
    updateTargetController: UpdateTargetController,
    scrollToTopRequested: (() -> Unit)?,
    purchaseResultEmitter: PurchaseResultEmitter,
    webViewMessageReceiver: MessageReceiver,
    webViewType: WebViewType,
    mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
) : WebViewContract(
    messagesHandler = messagesHandler,
    messagesSender = messagesSender,
    bottomSheetRequested = null,
    outMessageMapper = OutMessageMapper(deeplinkParser),
    router = webViewsRouter,
    webEventSender = webEventSender,
    localSettingCallback = localSettingCallback,
    changeSettingsInteractor = changeSettingsInteractor,
    plusStateInteractor = plusStateInteractor,
    webViewDiagnostic = webViewDiagnostic,
    webMessagesDiagnostic = webMessagesDiagnostic,
    paymentFlowStat = paymentFlowStat,
    updateTargetController = updateTargetController,
    commonCallbacks = commonEventListener,
    scrollToTopRequested = scrollToTopRequested,
    purchaseResultEmitter = purchaseResultEmitter,
    webViewMessageReceiver = webViewMessageReceiver,
    webViewType = webViewType,
    sdkLogger = sdkLogger,
    mainDispatcher = mainDispatcher,
    ioDispatcher = ioDispatcher,
) {
    // Holds the same listener the base class receives as commonCallbacks, so the close calls made
    // here reach the same object as the base class's own callbacks.
    private val commonListener: WebViewCallbacks = commonEventListener
    // Used only by the handlers below; the base class is never given this listener.
    private val storiesListener: JalteNiaCallbacks = storiesEventListener
    // The same logger passed to the base class. Each handler checks isEnabled(DEBUG) before
    // logging, so the string containing outMessage is only built when debug output is on.
    private val sdkLogger: LogSink = sdkLogger

    // Used as the tag of every debug line written by the handlers in this class.
    override val logTag: String = "JalteNiaContract"

    // Extension on JsMessageBridge that binds each message class to one handler reference, ten
    // bindings in all. The javaClass argument is what ties an incoming message type to its
    // handler, so a new stories message needs both a handler and a line here.
    override fun JsMessageBridge.registerMessageHandlers() {
        registerHandler(javaClass = OutMessage.CloseStories::class.java, ::handleCloseStories)
        registerHandler(javaClass = OutMessage.ReadyForMessaging::class.java, ::handleReadyForMessaging)
        registerHandler(javaClass = OutMessage.MiniStoryIsReadyEvent::class.java, ::handleMiniStoryIsReadyEvent)
        registerHandler(javaClass = OutMessage.ShowNextStoryEvent::class.java, ::handleShowNextStoryEvent)
        registerHandler(javaClass = OutMessage.ShowPrevStoryEvent::class.java, ::handleShowPrevStoryEvent)
        registerHandler(javaClass = OutMessage.UserTappedSubscription::class.java, ::handleUserTappedSubscription)
        registerHandler(javaClass = OutMessage.ShowPurchaseButton::class.java, ::handleShowPurchaseButton)
        registerHandler(javaClass = OutMessage.GetProductsRequest::class.java, ::handleGetProductsRequest)
        registerHandler(javaClass = OutMessage.PurchaseProductRequest::class.java, ::handlePurchaseProductRequest)
        registerHandler(javaClass = OutMessage.PurchaseButtonShown::class.java, ::handlePurchaseButtonShown)
    }

    // The base handling runs first. A close is added only afterwards, so the URL is handed over
    // before the container reports itself closed.
    override fun handleOpenUrl(outMessage: OutMessage.OpenUrl) {
        super.handleOpenUrl(outMessage)
        // Only deeplinks close the stories. For example, an OpenUrl with urlType DEEPLINK runs
        // super.handleOpenUrl and then onClosed, while any other urlType runs only the base
        // handling.
        if (outMessage.urlType == OutMessage.OpenUrl.UrlType.DEEPLINK) {
            commonListener.onClosed()
        }
    }

    // Ends the stories through the common listener, the same onClosed call the deeplink branch of
    // handleOpenUrl makes.
    private fun handleCloseStories(outMessage: OutMessage.CloseStories) {
        val tag = logTag
        if (sdkLogger.isEnabled(LogPriority.DEBUG)) {
            sdkLogger.log(LogPriority.DEBUG, tag, "handleCloseStories() outMessage=$outMessage")
        }

        commonListener.onClosed()
    }

    // Only the message's trackId is forwarded, to onTitleChanged; no other field of the request is
    // read here.
    private fun handleGetProductsRequest(outMessage: OutMessage.GetProductsRequest) {
        val tag = logTag
        if (sdkLogger.isEnabled(LogPriority.DEBUG)) {
            sdkLogger.log(LogPriority.DEBUG, tag, "handleGetProductsRequest() outMessage=$outMessage")
        }

        storiesListener.onTitleChanged(outMessage.trackId)
    }

    // Takes no data from the message; its arrival alone triggers onReload on the stories listener.
    private fun handleMiniStoryIsReadyEvent(outMessage: OutMessage.MiniStoryIsReadyEvent) {
        val tag = logTag
        if (sdkLogger.isEnabled(LogPriority.DEBUG)) {
            sdkLogger.log(LogPriority.DEBUG, tag, "handleMiniStoryIsReadyEvent() outMessage=$outMessage")
        }

        storiesListener.onReload()
    }

    // Passes the whole message on, so the receiver of onPaymentMessage can read any of its fields.
    private fun handlePurchaseButtonShown(outMessage: OutMessage.PurchaseButtonShown) {
        val tag = logTag
        if (sdkLogger.isEnabled(LogPriority.DEBUG)) {
            sdkLogger.log(LogPriority.DEBUG, tag, "handlePurchaseButtonShown() outMessage=$outMessage")
        }

        storiesListener.onPaymentMessage(outMessage)
    }

    // The whole request object goes to onCloseMessage; nothing is read from it here.
    private fun handlePurchaseProductRequest(outMessage: OutMessage.PurchaseProductRequest) {
        val tag = logTag
        if (sdkLogger.isEnabled(LogPriority.DEBUG)) {
            sdkLogger.log(LogPriority.DEBUG, tag, "handlePurchaseProductRequest() outMessage=$outMessage")
        }

        storiesListener.onCloseMessage(outMessage)
    }

    // Signals onLoaded with no arguments; the message content is used only in the debug line.
    private fun handleReadyForMessaging(outMessage: OutMessage.ReadyForMessaging) {
        val tag = logTag
        if (sdkLogger.isEnabled(LogPriority.DEBUG)) {
            sdkLogger.log(LogPriority.DEBUG, tag, "handleReadyForMessaging() outMessage=$outMessage")
        }

        storiesListener.onLoaded()
    }

    // Maps the next-story event to onHide on the stories listener.
    private fun handleShowNextStoryEvent(outMessage: OutMessage.ShowNextStoryEvent) {
        val tag = logTag
        if (sdkLogger.isEnabled(LogPriority.DEBUG)) {
            sdkLogger.log(LogPriority.DEBUG, tag, "handleShowNextStoryEvent() outMessage=$outMessage")
        }

        storiesListener.onHide()
    }

    // Maps the previous-story event to onShow on the stories listener.
    private fun handleShowPrevStoryEvent(outMessage: OutMessage.ShowPrevStoryEvent) {
        val tag = logTag
        if (sdkLogger.isEnabled(LogPriority.DEBUG)) {
            sdkLogger.log(LogPriority.DEBUG, tag, "handleShowPrevStoryEvent() outMessage=$outMessage")
        }

        storiesListener.onShow()
    }

    // Forwards only outMessage.trackId, as the argument of onOpenUrl.
    private fun handleShowPurchaseButton(outMessage: OutMessage.ShowPurchaseButton) {
        val tag = logTag
        if (sdkLogger.isEnabled(LogPriority.DEBUG)) {
            sdkLogger.log(LogPriority.DEBUG, tag, "handleShowPurchaseButton() outMessage=$outMessage")
        }

        storiesListener.onOpenUrl(outMessage.trackId)
    }

    // Maps the subscription tap to onBack; the message carries no data that is used beyond the
    // debug line.
    private fun handleUserTappedSubscription(outMessage: OutMessage.UserTappedSubscription) {
        val tag = logTag
        if (sdkLogger.isEnabled(LogPriority.DEBUG)) {
            sdkLogger.log(LogPriority.DEBUG, tag, "handleUserTappedSubscription() outMessage=$outMessage")
        }

        storiesListener.onBack()
    }
}
