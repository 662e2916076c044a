/*
 * Displays an achievement web page as a full-screen layer, or as a centred card on tablets, driven
 * by the view model's ViewState. AchievementWebViewScreen links the Hilt view model's lifecycle
 * hooks, loading flag and screenshot events to AchievementWebViewOverlay, which fades the content
 * in and out and calls onClose once a fade-out ends. AchievementWebViewScreenContent picks a
 * loader, an error screen, the web view and a close button according to the state. LoadedScreen
 * keeps a single WebView, registers a message listener limited to the page's own origin, and then
 * loads the URL, revealing the view only in Ready.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.theme.Theme
import app.ui.error.ErrorScreen
import app.ui.error.RefreshAction
import app.ui.error.onContrastErrorScreenColors
import app.ui.loader.LoaderContent
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.utils.configureWebView
import screenshot.ObserveScreenshot
import ui.buttons.topic.CloseButton

@Composable
public fun AchievementWebViewScreen() {
    val viewModel = hiltViewModel<AchievementWebViewViewModel>()

    // An unparsable color from the view model falls back to the theme background
    val backgroundColor = runCatching {
        viewModel.backgroundColor?.let { Color(android.graphics.Color.parseColor(it)) }
    }.getOrNull()

    // Start and stop events are forwarded to the view model, so it sees the screen's visibility on
    // every lifecycle change and not only on the first composition.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.onStart()
    }

    LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
        viewModel.onStop()
    }

    // Runs once, on the first composition; isLoading is passed to the overlay as isVisible, so
    // setting it here is what starts the fade-in.
    LaunchedEffect(Unit) {
        viewModel.setLoading(true)
    }

    ObserveScreenshot(viewModel::onScreenshot)

    val state by viewModel.uiState.collectAsStateWithLifecycle()

    AchievementWebViewOverlay(
        state = state,
        backgroundColor = backgroundColor,
        isVisible = viewModel.isLoading,
        callbacks = viewModel
    )

}

@Composable
public fun AchievementWebViewOverlay(
    state: ViewState,
    backgroundColor: Color?,
    isVisible: Boolean = true,
    callbacks: WebViewCallbacks = WebViewCallbacks.instance
) {
    // The alpha animates to 1 while visible and to 0 when hidden; onClose fires only when an
    // animation settles at 0, so the screen closes after the fade-out rather than the moment
    // isVisible turns false.
    val alpha by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        finishedListener = { alpha ->
            if (alpha == 0f) {
                callbacks.onClose()
            }
        }
    )

    // The view model's colour is used only outside the Onyx theme; with Onyx active, even a valid
    // parsed colour gives way to the theme background.
    val bg = if (backgroundColor != null && !isOnyxTheme()) {
        backgroundColor
    } else {
        Theme.colors.background
    }

    if (isTablet()) {
        // On tablets the alpha is set on the outer box, so the dimmed backdrop fades together with
        // the card, and tapping the backdrop counts as a back press.
        Box(
            modifier = Modifier
                .alpha(alpha)
                .fillMaxSize()
                .background(color = Color.Black.copy(alpha = 0.5f))
                .systemBarsPadding()
                .clickableNoRipple(onClick = { callbacks.onBackPressed() }),
            contentAlignment = Alignment.Center
        ) {
            AchievementWebViewScreenContent(
                state = state,
                backgroundColor = bg,
                callbacks = callbacks,
                modifier = Modifier
                    .padding(
                        horizontal = 80.dp,
                        vertical = 40.dp
                    )
                    .heightIn(max = 580.dp)
                    .aspectRatio(.68f)
                    .clip(RoundedCornerShape(20.dp))
            )
        }
    } else {
        AchievementWebViewScreenContent(
            state = state,
            backgroundColor = bg,
            callbacks = callbacks,
            modifier = Modifier
                .alpha(alpha)
        )
    }
}

@Composable
public fun AchievementWebViewScreenContent(
    state: ViewState,
    backgroundColor: Color,
    callbacks: WebViewCallbacks,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // In Authorized the WebView is also composed but fully transparent, so this spinner stays
        // visible through it until the state becomes Ready.
        if (state is ViewState.Loading || state is ViewState.Authorized) {
            LoaderContent(
                modifier = Modifier.size(21.dp),
                color = Theme.colors.accent,
                strokeWidth = 1.8f.dp
            )
        }

        if (state is ViewState.Error) {
            ErrorScreen(
                error = state.error,
                analyticsParams = null,
                refreshAction = RefreshAction.fromCallback(callbacks::onRetry),
                showSecondaryButton = false,
                colors = onContrastErrorScreenColors(backgroundColor)
            )
        }

        // The web view is created as soon as the page URL is known, but stays hidden until it is ready
        if (state is ViewState.Authorized || state is ViewState.Ready) {
            LoadedScreen(state = state, callbacks = callbacks)
        }

        // The close button appears in Loading, Authorized and Error, so the user can leave while
        // the page loads or after a failure.
        if (state !is ViewState.Ready) {
            CloseButton(
                backgroundColor = Theme.colors.closeButtonBackground,
                iconColor = Theme.colors.closeButtonIcon,
                onClickAction = callbacks::onBackPressed,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .systemBarsPadding()
                    .padding(16.dp)
            )
        }
    }
}

@Composable
private fun LoadedScreen(
    state: ViewState,
    callbacks: WebViewCallbacks
) {
    val context = LocalContext.current
    // The WebView is created once and kept across recompositions, so state changes such as
    // Authorized to Ready do not reload the page. The client keeps the callbacks from the first
    // composition.
    val webView = remember {
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true

            configureWebView()

            webViewClient = AchievementWebViewClient(callbacks = callbacks)
        }
    }

    // The key is the Authorized URL and becomes null in every other state; moving from Authorized
    // to Ready restarts the effect, but the cast then fails, so nothing reloads.
    LaunchedEffect(
        (state as? ViewState.Authorized)?.url
    ) {
        (state as? ViewState.Authorized)?.url?.let { url ->
            if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
                // Removing first means a changed URL replaces the listener instead of adding a
                // second one under the same name.
                WebViewCompat.removeWebMessageListener(webView, "onAchievementEvent")
                // Messages are accepted only from the page's own origin; if the URL has no scheme
                // or host, no listener is added but the page still loads below. Null message data
                // reaches the callback as an empty string.
                originOf(url)?.let { origin ->
                    WebViewCompat.addWebMessageListener(
                        webView,
                        "onAchievementEvent",
                        setOf(origin),
                        WebViewCompat.WebMessageListener { _, message, _, _, _ ->
                            callbacks.onWebViewMessage(context, message.data ?: "")
                        }
                    )
                }
            }
            // The page loads whether or not the message-listener feature is supported.
            webView.loadUrl(url)
        }
    }

    AndroidView(
        factory = { _: Context -> webView },
        onRelease = { it.destroy() },
        modifier = Modifier
            .alpha(
                alpha = if (state is ViewState.Ready) 1f else 0f
            )
            .fillMaxSize()
    )


}

private fun originOf(url: String): String? {
    val uri = Uri.parse(url)
    val scheme = uri.scheme ?: return null
    val host = uri.host ?: return null
    return if (uri.port != -1) "$scheme://$host:${uri.port}" else "$scheme://$host"
}
