/*
 * Builds the contract for each JalvaTo web view and supplies the message bridges it needs. The
 * factory extends JsBridgeBase and is the only user of defaultDispatcher, which goes to that
 * parent; the io and main dispatchers are stored and handed to every contract instead. Each
 * createContract call gets a new pair of bridges from the inherited create methods, while all
 * other dependencies are the same stored references for every contract.
 */
package jalvato

import app.analytics4.AnalyticsReporter
import localsettings.LocalSettingCallback
import app.log.LogSink
import plusstate.PlusStateInteractor
import treasury.TreasuryMessagesBridgeFactory
import updatetarget.UpdateTargetController
import app.webview.bridge2.MessageReceiver
import com.yandex.plus.home.feature.webviews.internal.container.WebViewRouter
import com.yandex.plus.home.feature.webviews.internal.uri.DeeplinkParser
import com.yandex.plus.home.feature.webviews.internal.webview.JsBridgeBase
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewCallbacks
import com.yandex.plus.home.feature.webviews.internalapi.WebViewType
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebMessagesDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import host.settings.HostSettingsUpdater
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the shared dependencies and builds one JalvaToContract for each web view. The
 * per-view values are only the event listener and the web view type.
 */
internal class JalvaToContractFactory(
    private val webViewsRouter: WebViewRouter,
    private val deeplinkParser: DeeplinkParser,
    private val treasuryMessagesBridgeFactory: TreasuryMessagesBridgeFactory,
    private val webEventSender: AnalyticsReporter,
    private val localSettingCallback: LocalSettingCallback,
    private val changeSettingsInteractor: HostSettingsUpdater,
    private val plusStateInteractor: PlusStateInteractor,
    private val webViewDiagnostic: PlusWebViewDiagnostic,
    private val webMessagesDiagnostic: PlusWebMessagesDiagnostic,
    private val updateTargetController: UpdateTargetController,
    private val getSelectedCardId: (() -> String?)?,
    private val webViewMessageReceiver: MessageReceiver,
    private val sdkLogger: LogSink,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    defaultDispatcher: CoroutineDispatcher,
) : JsBridgeBase(defaultDispatcher) {

    /**
     * Call this once for each web view that needs a contract. JalvaTo does so lazily through its
     * contract property, passing its own listener and web view type.
     */
    fun createContract(
        eventListener: WebViewCallbacks,
        webViewType: WebViewType,
    ): JalvaToContract {
        // The result of createOutgoingBridge goes in as messagesHandler and that of
        // createIncomingBridge as messagesSender. JalvaToContract maps those to the base's
        // outgoingBridge and incomingBridge, so each bridge ends up in the matching slot.
        return JalvaToContract(
            messagesHandler = createOutgoingBridge(),
            messagesSender = createIncomingBridge(),
            webViewsRouter = webViewsRouter,
            deeplinkParser = deeplinkParser,
            sdkLogger = sdkLogger,
            treasuryMessagesBridgeFactory = treasuryMessagesBridgeFactory,
            webEventSender = webEventSender,
            localSettingCallback = localSettingCallback,
            changeSettingsInteractor = changeSettingsInteractor,
            plusStateInteractor = plusStateInteractor,
            webViewDiagnostic = webViewDiagnostic,
            webMessagesDiagnostic = webMessagesDiagnostic,
            updateTargetController = updateTargetController,
            eventListener = eventListener,
            getSelectedCardId = getSelectedCardId,
            webViewMessageReceiver = webViewMessageReceiver,
            webViewType = webViewType,
            mainDispatcher = mainDispatcher,
            ioDispatcher = ioDispatcher,
        )
    }
}
