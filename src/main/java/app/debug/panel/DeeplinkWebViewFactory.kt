/*
 * Builds a DeeplinkScreen for a simple deeplink by wrapping dependencies held for the factory's
 * lifetime in objects made fresh on each call. createDeeplinkView makes a text provider, a
 * DeeplinkWebViewState holding the deeplink with its routing and loading collaborators, toolbar
 * options copied from the deeplink, and a WebViewContractFactory, then passes all of them to the
 * screen. The state and the contract factory get the same timeoutWaiter, dispatcher, diagnostic
 * and stats objects, so both use one timeout source and report to the same sinks.
 */
package app.debug.panel

import accessibility.AccessibilityFocusController
import android.content.Context
import androidx.core.graphics.Insets
import animation.ViewVisibilityAnimator
import benchmark.ViewLoadingBenchmark
import com.yandex.plus.home.feature.webviews.internal.container.WebViewRouter
import com.yandex.plus.home.feature.webviews.internal.uri.Deeplink
import com.yandex.plus.home.feature.webviews.internal.uri.DeeplinkHandler
import com.yandex.plus.home.feature.webviews.internal.uri.DeeplinkParser
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewContractFactory
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import com.yandex.plus.resources.core.StringsResolver
import controller.TimeoutWaiter
import deeplinks.DeeplinkNavigator
import deeplinkview.DeeplinkScreen
import deeplinkview.DeeplinkWebViewState
import dispatch.CoroutineDispatcher
import app.log.LogSink
import offline.OfflineModeProvider
import options.AnalyticsSink
import options.WebViewOptions
import ssl.SslErrorResolver
import text.ResourceTextProvider
import app.toolbar2.ToolbarPresentationOptions
import app.analytics4.WebViewCallbacks

/**
 * Dependencies are injected once and kept in read-only properties, and only createDeeplinkView
 * reads them, so one factory instance can build several screens.
 */
internal class DeeplinkWebViewFactory(
    private val localizedAndThemedContext: Context,
    private val deeplinkParser: DeeplinkParser,
    private val deeplinkNavigator: DeeplinkNavigator,
    private val accessibilityFocusController: AccessibilityFocusController,
    private val webViewDiagnostic: PlusWebViewDiagnostic,
    private val viewLoadingBenchmark: ViewLoadingBenchmark,
    private val stringsResolver: StringsResolver,
    private val timeoutWaiter: TimeoutWaiter,
    private val webViewStat: WebViewCallbacks,
    private val mainDispatcher: CoroutineDispatcher,
    private val offlineModeProvider: OfflineModeProvider,
    private val sslErrorResolver: SslErrorResolver,
    webViewOptions: WebViewOptions?,
    private val analyticsSink: AnalyticsSink?,
    private val viewVisibilityAnimator: ViewVisibilityAnimator,
    private val logger: LogSink,
) {



    /**
     * Each call returns a new screen. canShowContentImmediately goes to both the state and the
     * contract factory, and webViewsRouter goes to both the state and the screen, so each pair
     * works from the same values.
     */
    fun createDeeplinkView(
        canShowContentImmediately: Boolean,
        deeplink: Deeplink.SimpleDeeplink,
        deeplinkCustomizer: DeeplinkHandler,
        from: String,
        openFormat: Deeplink.WebViewFormat,
        insets: Insets,
        webViewsRouter: WebViewRouter,
    ): DeeplinkScreen {
        // A new text provider is made for each screen from the shared strings resolver and the
        // analytics sink, which may be null.
        val textProvider = ResourceTextProvider(
            analyticsSink = analyticsSink,
            stringsResolver = stringsResolver,
        )

        // The state gathers the deeplink, the origin tag and the navigation, loading, offline and
        // SSL collaborators. The screen receives this one object rather than each of those
        // dependencies.
        val state = DeeplinkWebViewState(
            nativeDeeplink = deeplink,
            from = from,
            timeoutWaiter = timeoutWaiter,
            canShowContentImmediately = canShowContentImmediately,
            router = webViewsRouter,
            deeplinkParser = deeplinkParser,
            deeplinkHandler = deeplinkCustomizer,
            deeplinkNavigator = deeplinkNavigator,
            mainDispatcher = mainDispatcher,
            webViewDiagnostic = webViewDiagnostic,
            viewLoadingBenchmark = viewLoadingBenchmark,
            webViewStat = webViewStat,

            offlineModeProvider = offlineModeProvider,
            sslErrorResolver = sslErrorResolver,)


        // Toolbar options are copied one to one from the four deeplink flags, and the factory adds
        // no defaults or overrides of its own.
        val toolbarState = ToolbarPresentationOptions(
            showToolbar = deeplink.showToolbar,
            showDash = deeplink.showDash,
            showCross = deeplink.showCross,
            showArrow = deeplink.showArrow,
        )

        // The waiter's timeout is converted to whole milliseconds, which drops any fraction: 1.5 s
        // becomes 1500 and 2.0009 s becomes 2000.
        val webViewFactory = WebViewContractFactory(
            canShowContentImmediately = canShowContentImmediately,
            timeoutDuration = timeoutWaiter.getTimeout().inWholeMilliseconds,
            from = from,
            webViewDiagnostic = webViewDiagnostic,
            webViewStat = webViewStat,
            logger = logger,
            mainDispatcher = mainDispatcher,
        )

        // The screen uses the localized, themed context held by the factory, and it is built with
        // no toolbar listener.
        return DeeplinkScreen(
            context = localizedAndThemedContext,
            deeplinkWebViewState = state,
            accessibilityFocusController = accessibilityFocusController,
            stringsResolver = stringsResolver,
            toolbarPresentationOptions = toolbarState,
            toolbarListener = null,
            textProvider = textProvider,
            viewVisibilityAnimator = viewVisibilityAnimator,
            webViewFactory = webViewFactory,
            router = webViewsRouter,
            webViewFormat = openFormat,
            systemInsets = insets,
        )
    }
}
