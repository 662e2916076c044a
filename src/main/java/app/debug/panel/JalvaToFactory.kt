package app.debug.panel

import android.content.Context
import androidx.core.graphics.Insets
import app.analytics4.AnalyticsReporter
import benchmark.ViewLoadingBenchmark
import app.log.LogSink
import app.toolbar2.ToolbarPresentationOptions
import app.webview.bridge.BridgeMessageHandler
import app.webview.bridge2.MessageReceiver
import app.webview.bridge2.ScreenMessageBridge
import plus.webview.bridge.MessageFilter
import host.settings.HostSettingsUpdater
import jalvato.JalvaToContractFactory
import jalvato.JalvaToHost
import kotlinx.coroutines.CoroutineDispatcher
import animation.ViewVisibilityAnimator
import auth.AuthorizationInteractor
import accessibility.AccessibilityFocusController
import offline.OfflineModeProvider
import plusstate.PlusStateInteractor
import frontend.FrontendInsets
import diagnostic.AuthDiagnostic
import control.UpdateTargetController
import control.TimeoutWaiter
import treasury.TreasuryMessagesBridgeFactory
import resources.ResourcesProvider
import app.analytics4.WebViewCallbacks
import ssl.SslErrorResolver
import localsettings.LocalSettingCallback
import text.ResourceTextProvider
import config.AnalyticsSink
import config.WebViewOptions
import com.yandex.plus.home.feature.webviews.internal.container.WebViewRouter
import com.yandex.plus.home.feature.webviews.internal.smart.JalvaTo
import com.yandex.plus.home.feature.webviews.internal.smart.JalvaToContract
import com.yandex.plus.home.feature.webviews.internal.smart.JalvaToPresenter
import com.yandex.plus.home.feature.webviews.internal.uri.Deeplink
import com.yandex.plus.home.feature.webviews.internal.uri.DeeplinkParser
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebMessagesDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import com.yandex.plus.resources.core.StringsResolver

/**
 * Factory class for creating JalvaTo instances.
 *
 * @property localizedAndThemedContext Context to create view.
 * @property deeplinkParser Implementation of [DeeplinkParser].
 * @property authorizationInteractor Implementation of [AuthorizationInteractor].
 * @property accessibilityFocusController Implementation of [AccessibilityFocusController].
 * @property viewLoadingBenchmark Benchmark of view loading.
 * @property mainDispatcher Coroutine dispatcher for main thread.
 * @property defaultDispatcher Default coroutine dispatcher.
 * @property settingCallback Implementation of [LocalSettingCallback].
 * @property changeSettingsInteractor Implementation of [HostSettingsUpdater].
 * @property plusStateInteractor Implementation of [PlusStateInteractor].
 * @property webViewMessageReceiver Implementation of [MessageReceiver].
 * @property updateTargetController Implementation of [UpdateTargetController].
 * @property getSelectedCardId Function that provides the selected card id.
 * @property authDiagnostic Implementation of [AuthDiagnostic].
 * @property webMessagesDiagnostic Implementation of [PlusWebMessagesDiagnostic].
 * @property webEventSender Implementation of [AnalyticsReporter] for web events.
 * @property stringsResolver [StringsResolver] for strings.
 * @property treasuryMessagesBridgeFactory Implementation of [TreasuryMessagesBridgeFactory].
 * @property resourcesProvider Implementation of [ResourcesProvider].
 * @property webViewStat Implementation of [WebViewCallbacks].
 * @property webViewDiagnostic Implementation of [PlusWebViewDiagnostic].
 * @property inMessageLogFilter Implementation of [MessageFilter].
 * @property sslErrorResolver Implementation of [SslErrorResolver].
 * @property offlineModeProvider Implementation of [OfflineModeProvider].
 * @property messagesAdapter Adapter for web view messages.
 * @param webViewOptions Accepted but not used by this factory.
 * @property webViewConfig Optional configuration passed to the text provider.
 * @property viewVisibilityAnimator Component to animate view visibility.
 * @property timeoutWaiter Implementation of [TimeoutWaiter].
 * @property sdkLogger Logger for debugging purposes.
 */
internal class JalvaToFactory(
    private val localizedAndThemedContext: Context,
    private val deeplinkParser: DeeplinkParser,
    private val authorizationInteractor: AuthorizationInteractor,
    private val accessibilityFocusController: AccessibilityFocusController,
    private val viewLoadingBenchmark: ViewLoadingBenchmark,
    private val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val settingCallback: LocalSettingCallback,
    private val changeSettingsInteractor: HostSettingsUpdater,
    private val plusStateInteractor: PlusStateInteractor,
    private val webViewMessageReceiver: MessageReceiver,
    private val updateTargetController: UpdateTargetController,
    private val getSelectedCardId: () -> String?,
    private val authDiagnostic: AuthDiagnostic,
    private val webEventSender: AnalyticsReporter,
    private val webMessagesDiagnostic: PlusWebMessagesDiagnostic,
    private val stringsResolver: StringsResolver,
    private val treasuryMessagesBridgeFactory: TreasuryMessagesBridgeFactory,
    private val resourcesProvider: ResourcesProvider,
    private val webViewStat: WebViewCallbacks,
    private val webViewDiagnostic: PlusWebViewDiagnostic,
    private val inMessageLogFilter: MessageFilter,
    private val sslErrorResolver: SslErrorResolver,
    private val offlineModeProvider: OfflineModeProvider,
    private val messagesAdapter: BridgeMessageHandler,
    webViewOptions: WebViewOptions?,
    private val webViewConfig: AnalyticsSink?,
    private val viewVisibilityAnimator: ViewVisibilityAnimator,
    private val timeoutWaiter: TimeoutWaiter,
    private val sdkLogger: LogSink,
) {

    // Builds one JalvaTo per call; every argument here is per-screen, while the constructor
    // dependencies are shared across all views this factory creates. The same router and deeplink
    // parser reach the presenter, the host's contract factory and the view itself, so all three
    // resolve and route links identically.
    fun createJalvaTo(
        shouldShowToolbar: Boolean,
        shouldShowToolbarMenu: Boolean,
        deeplink: Deeplink.SmartDeeplink,
        frontendInsets: FrontendInsets,
        smartEventListener: JalvaToContract,
        toolbarOptions: ToolbarPresentationOptions,
        from: String,
        openFormat: Deeplink.WebViewFormat,
        insets: Insets,
        webViewsRouter: WebViewRouter,
    ): JalvaTo {
        // Text provider built from the optional analytics sink config and the strings resolver; a
        // null config is passed through as is. It is handed to the view, not the presenter, which
        // instead receives resourcesProvider under the name stringsProvider.
        val stringsProvider = ResourceTextProvider(
            config = webViewConfig,
            strings = stringsResolver
        )
        // Note the flag remapping: shouldShowToolbar drives shouldReportServiceError and
        // shouldShowToolbarMenu drives shouldShowDeprecationToast, so hiding the toolbar also
        // turns off service error reporting here. The from argument becomes the presenter's
        // environment. A fresh ScreenMessageBridge is created for every view, wrapping the shared
        // receiver and adapter, so bridges are never shared between views even though the receiver
        // is.
        val presenter = JalvaToPresenter(
            treasuryMessagesBridgeFactory = treasuryMessagesBridgeFactory,
            resource = deeplink,
            authorizationInteractor = authorizationInteractor,
            viewLoadingBenchmark = viewLoadingBenchmark,
            mainDispatcher = mainDispatcher,
            ioDispatcher = ioDispatcher,
            defaultDispatcher = defaultDispatcher,
            messageAdapter = messagesAdapter,
            settingCallback = settingCallback,
            hostSettingsUpdater = changeSettingsInteractor,
            eventListener = smartEventListener,
            plusStateInteractor = plusStateInteractor,
            deeplinkParser = deeplinkParser,
            webViewsRouter = webViewsRouter,
            updateTargetController = updateTargetController,
            messageReceiver = webViewMessageReceiver,
            authDiagnostic = authDiagnostic,
            plusWebMessagesDiagnostic = webMessagesDiagnostic,
            plusWebViewDiagnostic = webViewDiagnostic,
            reporter = webEventSender,
            initBackendMessages = ScreenMessageBridge(
                messageReceiver = webViewMessageReceiver,
                messagesAdapter = messagesAdapter,
            ),
            stringsProvider = resourcesProvider,
            webViewCallbacks = webViewStat,
            environment = from,
            shouldReportServiceError = shouldShowToolbar,
            shouldShowDeprecationToast = shouldShowToolbarMenu,
            inMessageLogFilter = inMessageLogFilter,
            offlineModeProvider = offlineModeProvider,
            timeoutWaiter = timeoutWaiter,
            sslErrorResolver = sslErrorResolver,
        )
        // The loading timeout is read from timeoutWaiter when the view is created and converted to
        // whole milliseconds, so a later change in the waiter's timeout does not reach an existing
        // host; for example a 1.5 s timeout becomes 1500 and any sub-millisecond part is dropped.
        // The presenter gets the waiter itself, so the two may disagree if the timeout changes.
        // Authorization state is wrapped in a lambda so it is fetched each time the host asks
        // rather than captured once, and the selected card id provider is likewise passed as a
        // function for both the host and its contract factory.
        val webViewHost = JalvaToHost(
            shouldShowToolbar = shouldShowToolbar,
            shouldShowToolbarMenu = shouldShowToolbarMenu,
            loadingTimeout = timeoutWaiter.timeout().inWholeMilliseconds,
            webViewContractFactory = JalvaToContractFactory(
                router = webViewsRouter,
                deeplinkParser = deeplinkParser,
                externalUrlHandler = treasuryMessagesBridgeFactory,
                reporter = webEventSender,
                localSettingCallback = settingCallback,
                globalSettingSetter = changeSettingsInteractor,
                plusStateInteractor = plusStateInteractor,
                plusWebViewDiagnostic = webViewDiagnostic,
                plusWebMessagesDiagnostic = webMessagesDiagnostic,
                updateTargetController = updateTargetController,
                selectedCardIdProvider = getSelectedCardId,
                webViewMessageReceiver = webViewMessageReceiver,
                logSink = sdkLogger,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher,
                defaultDispatcher = defaultDispatcher,
            ),
            getAuthorizationState = { authorizationInteractor.authorizationState() },
            selectedCardIdProvider = getSelectedCardId,
            mainDispatcher = mainDispatcher,
        )
        // resourcesProvider is passed as null to the view on purpose of this call; the view's text
        // comes from stringsProvider and stringsResolver instead. Insets are split in two: insets
        // become the view's own padding, while frontendInsets are forwarded for the web content,
        // so changing one does not affect the other.
        return JalvaTo(
            context = localizedAndThemedContext,
            presenter = presenter,
            accessibilityFocusController = accessibilityFocusController,
            webViewFormat = openFormat,
            stringsResolver = stringsResolver,
            toolbarPresentationOptions = toolbarOptions,
            resourcesProvider = null,
            stringsProvider = stringsProvider,
            viewVisibilityAnimator = viewVisibilityAnimator,
            viewPadding = insets,
            frontendInsets = frontendInsets,
            webViewHost = webViewHost,
            router = webViewsRouter,
        )
    }
}
