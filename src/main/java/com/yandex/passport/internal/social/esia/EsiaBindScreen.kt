/*
 * Shows a web-based binding flow in Compose, driven by the view model's state. EsiaBindScreen
 * delivers a finished result and stops there; otherwise it shows a web view for the current url,
 * overlays progress while no url is known or a callback is pending, and reports errors.
 * WebViewScreen keeps one WebView per context and routes its client callbacks to the view model
 * and host. It loads a url only when it changes and destroys the view when the context leaves
 * composition.
 */
package com.yandex.passport.internal.social.esia

import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.yandex.passport.common.ui.progress.ProgressScreen

@Composable
fun EsiaBindScreen(
    viewModel: EsiaBindViewModel,
    onDeeplinkReady: (Uri) -> Unit,
    onResult: (EsiaBindViewModel.Result) -> Unit,
    onError: (Throwable) -> Unit,
    onReceiveEsiaLink: () -> Unit,
    onReceiveBrokerRedirect: () -> Unit,
) {
    val state by viewModel.state.collectAsState()

    // Once a result exists, the early return skips the web view and progress entirely. Keying
    // LaunchedEffect on the result means each distinct result is delivered once, not on every
    // recomposition.
    state.result?.let {
        LaunchedEffect(it) {
            onResult(it)
        }
        return
    }

    val url = state.url
    if (url != null) {
        WebViewScreen(
            isEsiaBindingAppToApp = state.isEsiaBindingAppToApp,
            url = url,
            onDeeplinkReady = { uri ->
                viewModel.onDeeplink()
                onDeeplinkReady(uri)
            },
            onRedirectUri = { uri ->
                viewModel.handleResultCallback(uri)
            },
            onReceiveEsiaLink = onReceiveEsiaLink,
            onReceiveBrokerRedirect = onReceiveBrokerRedirect,
        )
    }

    // Progress is composed after the web view, so it draws on top while waiting for the callback;
    // both can be present at once.
    if (url == null || state.isWaitingForEsiaCallback) {
        ProgressScreen(
            modifier = Modifier.systemBarsPadding(),
        )
    }

    // The error is reported while the web view stays composed. Keying on the error prevents
    // re-sending the same one on recomposition.
    state.error?.let { error ->
        LaunchedEffect(error) {
            onError(error)
        }
    }
}

@Composable
private fun WebViewScreen(
    isEsiaBindingAppToApp: Boolean,
    url: String,
    onDeeplinkReady: (Uri) -> Unit,
    onRedirectUri: (Uri) -> Unit,
    onReceiveEsiaLink: () -> Unit,
    onReceiveBrokerRedirect: () -> Unit,
) {
    val context = LocalContext.current

    // Records the last url passed to loadUrl, so update reloads only when state supplies a
    // different url.
    var currentUrl by remember { mutableStateOf("") }
    // Keyed on context, so the same WebView survives recomposition. Its client captures
    // isEsiaBindingAppToApp and the callbacks at creation, so later changes to them are not seen.
    val webView = remember(context) {
        WebView(context).apply {
            webViewClient = EsiaWebViewClient(
                isEsiaBindingAppToApp = isEsiaBindingAppToApp,
                onWebViewErrorToShow = ActionError(context).onRetry(),
                onDeeplinkReady = onDeeplinkReady,
                onRedirectUri = onRedirectUri,
                onReceiveEsiaLink = onReceiveEsiaLink,
                onReceiveBrokerRedirect = onReceiveBrokerRedirect
            )
            settings.javaScriptEnabled = true
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = false
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        }
    }

    AndroidView(
        factory = { ctx ->
            FrameLayout(ctx).apply {
                // The remembered WebView may still be attached to a previous container.
                if (webView.parent != null) {
                    (webView.parent as ViewGroup).removeView(webView)
                }
                addView(webView)
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background)
            .systemBarsPadding(),
        update = {
            if (url != currentUrl) {
                webView.loadUrl(url)
                currentUrl = url
            }
        }
    )

    // Uses the same key as the remember above, so the WebView is destroyed exactly when a new one
    // would be created or the screen leaves composition.
    DisposableEffect(context) {
        onDispose {
            webView.destroy()
        }
    }
}
