/*
 * Shows a challenge web page in a WebView inside Compose and drives it from the state of a
 * VpnChallengeViewModel: url, isLoading, shouldOpenSettings and result. Signals flow back to the
 * view model as wishes: PageLoaded after each page finishes, SettingsOpened after the settings
 * effect, and whatever the page's JS sends through VpnJsBridge, whose sink is onWish. After every
 * load, script injected into the page points window.close, window.settings and window.reload at
 * that bridge. Popup windows get a VpnWebViewClient, which opens their links outside the app. One
 * WebView is kept per context and is destroyed by WebViewDisposer when the context changes or the
 * screen leaves composition.
 */
package com.yandex.passport.internal.ui.challenge.vpn

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.provider.Settings
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.common.ui.progress.ProgressScreen
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.util.ActivityStarter

/**
 * initialUrl is used only to create the view model, and onResult is called once for each distinct
 * result the state reports.
 */
@Composable
internal fun VpnChallengeScreen(
    initialUrl: String,
    onResult: (VpnChallengeViewModel.Result) -> Unit,
) {
    // The initializer runs only when the ViewModel store has no instance yet, so a later change of
    // initialUrl does not create a new view model.
    val viewModel: VpnChallengeViewModel = viewModel(
        factory = viewModelFactory {
            initializer {
                PassportProcessComponents.getPassportProcessGlobalComponent().vpnChallengeViewModelFactory.create(initialUrl)
            }
        }
    )
    val state by viewModel.state.collectAsState()

    // Registered but disabled, so back presses are not intercepted here and go to the next enabled
    // handler.
    BackHandler(enabled = false) {
    }

    // Handle result
    val result = state.result
    if (result != null) {
        // Keyed by the result, so a recomposition that carries the same result does not call
        // onResult again.
        LaunchedEffect(result) { onResult(result) }
    }

    // JS bridge
    val jsBridge = remember { VpnJsBridge(wishSink = viewModel::onWish) }

    // WebView (recreated when the context changes)
    val context = LocalContext.current
    // Null when the context is not an Activity; then the settings screen and external links are
    // not opened, though their wishes are still sent.
    val activity = context as? Activity
    // A new WebView is created only when the context changes; the DisposableEffect below destroys
    // the previous one.
    val webView = remember(context) {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Both flags are needed for window.open in the page to reach onCreateWindow instead of
            // being ignored.
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.setSupportMultipleWindows(true)

            // The injected script calls this object by the name nativeAMAndroid, so the two names
            // must match.
            addJavascriptInterface(jsBridge, "nativeAMAndroid")

            webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(
                    view: WebView,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?
                ): Boolean {
                    // Returning false tells the WebView that no new window was created.
                    val transport = resultMsg?.obj as? WebView.WebViewTransport
                        ?: return false
                    // The popup is never added to a layout, because its client cancels every
                    // navigation and hands the URL to an external app.
                    val popupWebView = WebView(context).apply {
                        webViewClient = VpnWebViewClient(viewModel, activity)
                    }
                    transport.webView = popupWebView
                    // Sending the message after the transport is set lets the parent WebView route
                    // the new window's loads into popupWebView.
                    resultMsg?.sendToTarget()
                    return true
                }
            }

            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(LogLevel.DEBUG, message = "VpnChallengeScreen onPageStarted url=$url")
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(LogLevel.DEBUG, message = "VpnChallengeScreen onPageFinished url=$url")
                    }
                    // This runs on every finished load because a navigation replaces the window
                    // object and loses the overrides; the script returns true, so the callback
                    // logs the string "true".
                    view?.evaluateJavascript(
                        """
(function() {
    window.close = function() {
        window.nativeAMAndroid.onClose();
    };
    window.settings = function() {
        window.nativeAMAndroid.onSettings();
    };
    window.reload = function() {
        window.nativeAMAndroid.onReload();
    };
    return true;
})();
"""
                    ) {
                        if (PassportLogger.isEnabled) {
                            PassportLogger.log(
                                LogLevel.DEBUG,
                                message = "VpnChallengeScreen injectBridgeJs result=" + it
                            )
                        }
                    }
                    // Sent on every finished load, including loads that hit errors, since the
                    // error callbacks below only log.
                    viewModel.onWish(VpnChallengeViewModel.Wish.PageLoaded)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(
                            LogLevel.ERROR,
                            message = "VpnChallengeScreen onReceivedError " +
                                    "url=${request?.url} " +
                                    "code=${error?.errorCode} " +
                                    "description=${error?.description}"
                        )
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(
                            LogLevel.ERROR,
                            message = "VpnChallengeScreen onReceivedHttpError " +
                                    "url=${request?.url} " +
                                    "code=${errorResponse?.statusCode} " +
                                    "reason=${errorResponse?.reasonPhrase}"
                        )
                    }
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // The base implementation cancels the request, so a page with a certificate
                    // error does not load.
                    super.onReceivedSslError(view, handler, error)
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(
                            LogLevel.ERROR,
                            message = "VpnChallengeScreen onReceivedSslError error=$error"
                        )
                    }
                }
            }
        }
    }
    // Keyed by the WebView, so a replaced instance is disposed when the context changes, and the
    // current one when the screen leaves composition.
    DisposableEffect(webView) {
        WebViewDisposer(webView)
    }

    // Open Settings effect
    LaunchedEffect(state.shouldOpenSettings) {
        // The effect reruns whenever the flag changes, and a change to false does nothing.
        if (!state.shouldOpenSettings) {
            return@LaunchedEffect
        }
        if (activity != null) {
            ActivityStarter.startActivitySafely(
                activity,
                Intent(Settings.ACTION_SETTINGS)
            )
        }
        // Sent even when no Activity was available, so the view model hears about the request
        // either way.
        viewModel.onWish(VpnChallengeViewModel.Wish.SettingsOpened)
    }

    // AndroidView with WebView
    val url = state.url
    // Until the state has a URL no WebView is shown, only the progress screen if isLoading is set.
    if (url != null) {
        AndroidView(
            factory = {
                FrameLayout(it).apply {
                    // A view can have only one parent, so when the factory runs again the kept
                    // WebView must leave its old FrameLayout or addView throws.
                    if (webView.parent != null) {
                        (webView.parent as ViewGroup).removeView(webView)
                    }
                    addView(webView)
                    // Loading happens only when the WebView is not already on that URL, so
                    // reattaching does not reload the page.
                    if (webView.url != url) {
                        if (PassportLogger.isEnabled) {
                            PassportLogger.log(
                                LogLevel.DEBUG,
                                message = "VpnChallengeScreen loadUrl url=$url current=" + webView.url
                            )
                        }
                        webView.loadUrl(url)
                    }
                }
            },
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
            update = {
                if (webView.url != url) {
                    // update runs after the factory and again on recomposition, so a new URL in
                    // the state is loaded into the same WebView.
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(
                            LogLevel.DEBUG,
                            message = "VpnChallengeScreen loadUrl url=$url current=" + webView.url
                        )
                    }
                    webView.loadUrl(url)
                }
            }
        )
    }

    // Composed after the WebView, so the progress screen is drawn over it.
    if (state.isLoading) {
        ProgressScreen(properties = ProgressProperties.createDefault())
    }
}
