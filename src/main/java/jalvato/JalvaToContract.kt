/*
 * Handles messages that the page in a JalvaTo web view sends to native code, on top of the shared
 * WebViewContract machinery. Most constructor dependencies pass straight to the base class, which
 * also receives an OutMessageMapper built from the deeplink parser. registerHandlers binds four
 * outgoing message types to private handlers. Each handler first logs at DEBUG, and the sharing
 * and stories handlers then forward or parse the message and hand the result to the WebViewRouter.
 * A parse failure is logged at ERROR and its url is reported to the message diagnostics instead of
 * being thrown.
 */
package jalvato

import app.analytics4.AnalyticsReporter
import app.bridge.CommonWebViewConfig
import app.bridge.JsMessageBridge
import localsettings.LocalSettingCallback
import app.log.LogSink
import plusstate.PlusStateInteractor
import treasury.TreasuryMessagesBridgeFactory
import updatetarget.UpdateTargetController
import app.webview.bridge2.MessageReceiver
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
import com.yandex.plus.log.api.LogPriority
import host.settings.HostSettingsUpdater
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The argument named messagesHandler becomes the base's outgoingBridge and messagesSender its
 * incomingBridge. Only webViewsRouter, sdkLogger and webMessagesDiagnostic are kept as fields
 * here, because the handlers below call them directly.
 */
internal class JalvaToContract(
    messagesHandler: JsMessageBridge,
    messagesSender: CommonWebViewConfig,
    private val webViewsRouter: WebViewRouter,
    deeplinkParser: DeeplinkParser,
    private val sdkLogger: LogSink,
    treasuryMessagesBridgeFactory: TreasuryMessagesBridgeFactory,
    webEventSender: AnalyticsReporter,
    localSettingCallback: LocalSettingCallback,
    changeSettingsInteractor: HostSettingsUpdater,
    plusStateInteractor: PlusStateInteractor,
    webViewDiagnostic: PlusWebViewDiagnostic,
    private val webMessagesDiagnostic: PlusWebMessagesDiagnostic,
    updateTargetController: UpdateTargetController,
    eventListener: WebViewCallbacks,
    getSelectedCardId: (() -> String?)?,
    webViewMessageReceiver: MessageReceiver,
    webViewType: WebViewType,
    mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
) : WebViewContract(
    outgoingBridge = messagesHandler,
    incomingBridge = messagesSender,
    treasuryMessagesBridgeFactory = treasuryMessagesBridgeFactory,
    outMessageMapper = OutMessageMapper(deeplinkParser),
    webViewsRouter = webViewsRouter,
    webEventSender = webEventSender,
    localSettingCallback = localSettingCallback,
    changeSettingsInteractor = changeSettingsInteractor,
    plusStateInteractor = plusStateInteractor,
    webViewDiagnostic = webViewDiagnostic,
    webMessageDiagnostic = webMessagesDiagnostic,
    null,
    updateTargetController = updateTargetController,
    eventListener = eventListener,
    getSelectedCardId = getSelectedCardId,
    null,
    webViewMessageReceiver = webViewMessageReceiver,
    webViewType = webViewType,
    sdkLogger = sdkLogger,
    mainDispatcher = mainDispatcher,
    ioDispatcher = ioDispatcher,
) {
    // Serves as the tag on every log line and logged exception written by the handlers in this
    // class.
    override val contractName: String = "JalvaToContract"

    // Each registration pairs a message class with a handler reference, so a message whose runtime
    // class is one of these four reaches its matching private function below.
    override fun JsMessageBridge.registerHandlers() {
        registerHandler(OutMessage.ReadyForMessaging::class.java, ::handleReadyForMessaging)
        registerHandler(OutMessage.OpenNativeSharing::class.java, ::handleOpenNativeSharing)
        registerHandler(OutMessage.OpenStories::class.java, ::handleOpenStoriesMessage)
        registerHandler(OutMessage.OpenStoriesList::class.java, ::handleOpenStoriesListMessage)
    }


    private fun handleOpenNativeSharing(outMessage: OutMessage.OpenNativeSharing) {
        // Checking isEnabled first means the interpolated message string is built only when DEBUG
        // output is on; the same pattern guards every log call in this class.
        if (sdkLogger.isEnabled(LogPriority.DEBUG)) {
            sdkLogger.log(LogPriority.DEBUG, contractName, "handleOpenNativeSharing() outMessage=$outMessage")
        }

        // Passes the message's title, its text as the url and its mimeType as the web view type to
        // the router, with no parsing or validation in between.
        webViewsRouter.openWebView(
            title = outMessage.title,
            url = outMessage.text,
            webViewType = outMessage.mimeType,
        )
    }

    private fun handleOpenStoriesListMessage(outMessage: OutMessage.OpenStoriesList) {
        if (sdkLogger.isEnabled(LogPriority.DEBUG)) {
            sdkLogger.log(LogPriority.DEBUG, contractName, "handleOpenStoriesListMessage() outMessage=$outMessage")
        }

        // mapNotNull drops each entry whose link fails to parse and keeps the rest in their
        // original order; for example, three urls where the second fails yield two StoriesListItem
        // values built from the first and third.
        val listItems = outMessage.urls.mapNotNull { urlWithFlag ->
            val storyLink = outMessageMapper.parseOpenLinkWithFlagMessage(urlWithFlag)
            // A success pairs the parsed link with that entry's active flag and data. A failure
            // returns null after logging and reporting the entry's url, so one bad url does not
            // stop the others.
            storyLink.fold(
                onSuccess = { StoriesListItem(it, urlWithFlag.active, urlWithFlag.data) },
                onFailure = {
                    if (sdkLogger.isEnabled(LogPriority.ERROR)) {
                        sdkLogger.logException(
                            logPriority = LogPriority.ERROR,
                            tag = contractName,
                            message = "handleOpenStoriesListMessage() outMessage=$outMessage",
                            throwable = it,
                        )
                    }
                    webMessagesDiagnostic.reportError(urlWithFlag.url)
                    null
                }
            )
        }

        // This runs even when every entry failed, in which case the router receives an empty list;
        // smartType is always true from this contract.
        webViewsRouter.routeToStoriesList2(listItems, smartType = true)
    }

    private fun handleOpenStoriesMessage(outMessage: OutMessage.OpenStories) {
        if (sdkLogger.isEnabled(LogPriority.DEBUG)) {
            sdkLogger.log(LogPriority.DEBUG, contractName, "handleOpenStoriesMessage() outMessage=$outMessage")
        }

        // The whole message is parsed into a single deeplink result rather than one result per url
        // as in the list handler.
        val storyLink = outMessageMapper.parseOpenLinkMessage(outMessage)
        // On success the deeplink is routed together with the message's data; on failure nothing
        // is routed, and only the error log and the diagnostic report for the message's url
        // happen.
        storyLink.fold(
            onSuccess = {
                webViewsRouter.routeToDeeplink2(deeplink = it, smartType = true, data = outMessage.data)
            },
            onFailure = {
                if (sdkLogger.isEnabled(LogPriority.ERROR)) {
                    sdkLogger.logException(
                        logPriority = LogPriority.ERROR,
                        tag = contractName,
                        message = "handleOpenStoriesMessage() outMessage=$outMessage",
                        throwable = it,
                    )
                }
                webMessagesDiagnostic.reportError(outMessage.url)
            }
        )
    }

    // Nothing is done with this message here beyond the optional debug log.
    private fun handleReadyForMessaging(outMessage: OutMessage.ReadyForMessaging) {
        if (sdkLogger.isEnabled(LogPriority.DEBUG)) {
            sdkLogger.log(LogPriority.DEBUG, contractName, "handleReadyForMessaging() outMessage=$outMessage")
        }
    }

    private companion object
}
