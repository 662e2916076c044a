/*
 * Builds the Compose screen that hosts a WebView, with a header chosen by the presentation state
 * and a loader or error prompt in the page's place. The view model's state drives it: Loading with
 * a url loads that page behind a transparent view, Ready reveals it, and Error removes the WebView
 * for a refresh prompt. Traffic runs both ways, since WebViewCallbacksClient and a web message
 * listener pass page events and bridge messages to the view model as WebViewCallbacks. In the
 * other direction, handleMessages applies the view model's eventFlow commands to the WebView, and
 * updateInsets turns window insets into CSS variables the page can read.
 */
package com.lanvivan.feature.webview.impl

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.Insets
import androidx.core.graphics.createBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.theme.Theme
import app.ui.loader.LoaderContent
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.px
import kotlinx.coroutines.flow.Flow
import screenshot.ObserveScreenshot
import util.noOp

private val TAG = "WebViewScreen"

/** The name under which the page's bridge messages ({event, payload} JSON) reach the app. */
private const val BRIDGE_NAME = "webviewBridge"

/**
 * The web view screen: the page of the view model's params, under a header when the params ask
 * for one, with a loader until the page is ready and a refresh when it fails.
 */
@Composable
internal fun WebViewScreen() {
    // Hilt takes the view model from the current ViewModelStoreOwner, so it survives
    // recompositions and keeps the state and eventFlow this screen reads.
    val viewModel = hiltViewModel<WebViewViewModel>()
    // Collection pauses while the lifecycle is below STARTED, so changes made in the background
    // show when the screen returns.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // A screenshot of the page is counted for analytics.
    ObserveScreenshot(viewModel::onRetry)

    // The keyboard's height is handed to the page, which pads itself above the keyboard.
    val imeHeight = WindowInsets.ime.getBottom(LocalDensity.current)
    LaunchedEffect(imeHeight) {
        viewModel.onProgressChanged(imeHeight)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.background)
    ) {
        // FullScreen draws no header, leaving the page the whole area plus the insets that
        // updateInsets passes to it.
        when (val presentationState = state.presentationState) {
            is PresentationState.FullScreenWithHeader -> WebViewHeader(
                title = presentationState.headerTitle,
                onBackClick = viewModel::onLoadStarted,
            )
            PresentationState.Sheet, PresentationState.Popup -> WebViewCloseHeader(
                onCloseClick = viewModel::onLoadFinished,
            )
            PresentationState.FullScreen -> noOp()
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            val loadingState = state.loadingState
            // Error takes WebViewContent out of composition, which destroys its WebView, so the
            // next Loading state builds a fresh one with empty history and a new message
            // collector.
            if (loadingState !is LoadingState.Error) {
                WebViewContent(
                    loadingState = loadingState,
                    messages = viewModel.eventFlow,
                    callbacks = viewModel,
                )
            }
            // During Loading the loader sits over the transparent WebView, which keeps loading
            // underneath because it is still composed.
            when (loadingState) {
                is LoadingState.Loading -> LoaderContent(
                    strokeWidth = 2.dp,
                    color = Theme.colors.accent,
                    modifier = Modifier.size(24.dp),
                )
                is LoadingState.Error -> WebViewError(onRefreshClick = viewModel::onPageStarted)
                is LoadingState.Ready -> noOp()
            }
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun WebViewContent(
    loadingState: LoadingState,
    messages: Flow<WebViewMessage2>,
    callbacks: WebViewCallbacks,
) {
    val context = LocalContext.current
    // One WebView for the screen's life, so its history outlives recompositions.
    val webView = remember {
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // Page scripts and web storage stay off unless these two settings are set; the
            // JavaScript lint warning is suppressed on the function.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Page load events reach callbacks through this client, while progress events never
            // arrive because no WebChromeClient is set here.
            webViewClient = WebViewCallbacksClient(callbacks)
        }
    }

    // Keyed on a webView that never changes, this runs only when WebViewContent leaves
    // composition, after the view's last use.
    DisposableEffect(webView) {
        onDispose { webView.destroy() }
    }

    // A single collector serves each WebView and is cancelled when WebViewContent leaves
    // composition.
    LaunchedEffect(webView) {
        handleMessages(webView, messages, callbacks)
    }

    // The page is loaded when the view model names its url; a new url (a refresh) loads again.
    val url = (loadingState as? LoadingState.Loading)?.url
    LaunchedEffect(url) {
        url ?: return@LaunchedEffect
        // Without the web message listener feature the page still loads, but it has no bridge.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            // Dropping the previous listener first lets the name be registered again, now limited
            // to the new url's origin.
            WebViewCompat.removeWebMessageListener(webView, BRIDGE_NAME)
            // No listener is added when the url lacks a scheme or host, and a message with no data
            // is forwarded as an empty string.
            originOf(url)?.let { origin ->
                WebViewCompat.addWebMessageListener(
                    webView,
                    BRIDGE_NAME,
                    setOf(origin),
                ) { view, message, _, _, _ ->
                    callbacks.onJavascriptMessage(view.context, message.data.orEmpty())
                }
            }
        }
        webView.loadUrl(url)
    }

    // The page stays hidden behind the loader until it is ready.
    AndroidView(
        factory = { webView },
        modifier = Modifier
            .fillMaxSize()
            .alpha(if (loadingState is LoadingState.Ready) 1f else 0f),
    )
}

/** Hands the page's loading events to the view model; only the main page's failures count. */
private class WebViewCallbacksClient(private val callbacks: WebViewCallbacks) : WebViewClient() {

    /**
     * Whatever callbacks returns decides navigation: true stops the WebView from loading the
     * request itself, false lets it load.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        callbacks.shouldOverrideUrlLoading(request)

    /**
     * The url argument is not passed on; callbacks gets the WebView itself.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        callbacks.onPageFinished(view)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Failures of images, scripts or frames inside the page are dropped, and only a failure of
        // the top-level document reaches callbacks.
        if (request.isForMainFrame) {
            callbacks.onReceivedError(request, error)
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        // The same main-frame filter applies to HTTP error statuses, so a missing subresource
        // doesn't count as a failed page.
        if (request.isForMainFrame) {
            callbacks.onReceivedHttpError(request, errorResponse)
        }
    }
}

@Composable
private fun WebViewHeader(title: String, onBackClick: () -> Unit) {
    // statusBarsPadding keeps this bar clear of the status bar, which is why updateInsets gives
    // the page a top inset of 0 in this state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 8.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // clickable comes before padding, so the 8dp padding is part of the touch area around the
        // icon.
        Image(
            painter = painterResource(R.drawable.ic_arrow_left_24),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Theme.colors.textPrimary),
            modifier = Modifier
                .clickable(onClick = onBackClick)
                .padding(8.dp),
        )
        Text(
            text = title,
            color = Theme.colors.textPrimary,
            style = Theme.typography.getTextL18Medium(),
            maxLines = 1,
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}

@Composable
private fun WebViewCloseHeader(onCloseClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
        // The 16dp padding lies inside the clickable area, and unlike WebViewHeader this row adds
        // no status-bar padding.
        Image(
            painter = painterResource(R.drawable.ic_close_24),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Theme.colors.textPrimary),
            modifier = Modifier
                .clickable(onClick = onCloseClick)
                .padding(16.dp),
        )
    }
}

@Composable
private fun WebViewError(onRefreshClick: () -> Unit) {
    // Shown in place of the WebView in the Error state, where the second text acts as the refresh
    // button.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.error_unexpected),
            color = Theme.colors.textPrimary,
            style = Theme.typography.getTextM16Medium(),
        )
        Text(
            text = stringResource(R.string.error_screen_refresh),
            color = Theme.colors.accent,
            style = Theme.typography.getTextM16Medium(),
            modifier = Modifier
                .clickable(onClick = onRefreshClick)
                .padding(16.dp),
        )
    }
}

/** The origin ("scheme://host[:port]") the page's messages are accepted from. */
private fun originOf(url: String): String? {
    val uri = Uri.parse(url)
    val scheme = uri.scheme ?: return null
    val host = uri.host ?: return null
    return if (uri.port != -1) "$scheme://$host:${uri.port}" else "$scheme://$host"
}

/**
 * Called from a LaunchedEffect, so it runs in the composition's main-thread context, which the
 * WebView calls need. It suspends until the flow completes or that effect is cancelled.
 */
suspend fun handleMessages(
    view: WebView,
    messages: Flow<WebViewMessage2>,
    callbacks: WebViewCallbacks
) {
    messages.collect { message ->
        when (message) {
            WebViewMessage2.NavigateBack -> {
                // The WebView's own history is used up first, and only on its first page does the
                // back request go to callbacks.
                if (view.canGoBack()) {
                    view.goBack()
                } else {
                    callbacks.onNavigateBackRequested()
                }
            }

            is WebViewMessage2.CreateScreenshot -> {
                // For example, a 1080x2000 view with offsetTop 100, offsetBottom 200 and zero side
                // offsets gives a 1080x1700 bitmap. A width or height of zero or less makes bitmap
                // creation throw.
                val bitmap = createBitmap(
                    width = view.width - message.offsetLeft - message.offsetRight,
                    height = view.height - message.offsetTop - message.offsetBottom
                )
                val canvas = Canvas(bitmap)
                // Shifting the canvas by the top-left offsets puts view pixel (left, top) at
                // bitmap (0, 0), and anything past the right or bottom edge is clipped.
                canvas.translate(-message.offsetLeft.toFloat(), -message.offsetTop.toFloat())
                view.draw(canvas)
                val context = view.context
                callbacks.onScreenshotCaptured(context, bitmap)
            }

            is WebViewMessage2.PostMessage -> {
                // type goes inside single quotes and payload is spliced in as a raw JavaScript
                // expression, so payload must already be valid script such as a JSON object. The
                // page receives a message event whose data is {from, event, payload}.
                val script =
                    "window.postMessage({from: 'webview', event: '${message.message.type}', payload: ${message.message.payload}})"
                Logger.d(TAG) { "postMessage(): $script" }
                // The script's result is not needed, so no result callback is given.
                view.evaluateJavascript(script, null)
            }

            is WebViewMessage2.UpdateInsets -> updateInsets(view, message.presentationState, message.isKeyboardVisible)

            is WebViewMessage2.Refresh -> view.reload()
        }
    }
}

// Exposes the current window insets to the page as CSS safe-area variables.
private fun updateInsets(
    view: WebView,
    presentationState: PresentationState,
    isKeyboardVisible: Boolean,
) {
    // Combines the system bars and the display cutout into one inset per edge.
    val insetTypes = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
    // Until the view is attached there are no root insets, so all four edges fall back to 0.
    val insets = ViewCompat.getRootWindowInsets(view)?.getInsets(insetTypes) ?: Insets.NONE
    val top: Float
    val left: Float
    val right: Float
    val bottom: Float
    when (presentationState) {
        is PresentationState.FullScreenWithHeader -> {
            // The header above the page already pads for the status bar, so top is 0, and bottom
            // is 0 as well in this state.
            top = 0f
            left = insets.left.px
            right = insets.right.px
            bottom = 0f
        }

        PresentationState.FullScreen -> {
            top = insets.top.px
            left = insets.left.px
            right = insets.right.px
            // A visible keyboard zeroes the bottom inset, so FullScreen with the keyboard up sends
            // top and sides but 0px at the bottom.
            bottom = if (isKeyboardVisible) {
                0f
            } else {
                insets.bottom.px
            }
        }

        PresentationState.Popup -> {
            // A popup gets 0 on every edge, whatever the insets or keyboard.
            top = 0f
            left = 0f
            right = 0f
            bottom = 0f
            noOp()
        }

        // A sheet receives only a bottom inset, and only while the keyboard is hidden.
        PresentationState.Sheet -> {
            top = 0f
            left = 0f
            right = 0f
            bottom = if (isKeyboardVisible) {
                0f
            } else {
                insets.bottom.px
            }
        }
    }
    // Each value is a Float, so 24 becomes '24.0px', and the page reads it as
    // var(--android-safe-area-inset-top) and so on.
    val script = """
            document.documentElement.style.setProperty('--android-safe-area-inset-top', '${top}px');
            document.documentElement.style.setProperty('--android-safe-area-inset-left', '${left}px');
            document.documentElement.style.setProperty('--android-safe-area-inset-right', '${right}px');
            document.documentElement.style.setProperty('--android-safe-area-inset-bottom', '${bottom}px');
        """.trimIndent()
    Logger.d(TAG) { "updateInsets(): $script" }
    // The properties are set on the current document only, so a page loaded afterwards has none of
    // them until the next UpdateInsets.
    view.evaluateJavascript(script, null)
}
