/*
 * Shows a web view inside Compose and connects it to the sloth screen. Actions that arrive on
 * sharedFlow are run against the view. Page script reaches onJsCommand through a JavascriptBridge.
 * A WebViewClient sends each main-frame navigation to the presenter that
 * component.createPresenter() returns and acts on the UrlAction it gets back. The client also
 * records whether the current main page failed, so a finished load calls onErrorDismiss only when
 * no error was reported, and it turns main-frame failures into WebViewError values. One view is
 * kept per context and destroyed when it leaves composition.
 */
package com.yandex.passport.sloth.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.ui.webview.WebViewError
import com.yandex.passport.sloth.url.UrlAction
import kotlinx.coroutines.flow.Flow
import ru.domesticroots.webview.SslErrorHandler2

/**
 * Written from its one caller (SlothScreenContent): the sloth screen's web view. It runs what the
 * screen asks ([WebAction]s), hands the page's script messages to [onJsCommand], lets the session
 * route each navigation (UrlAction: load, finish, cancel, open outside, show an error and close) and
 * reports the main page's load errors: no network, or another failure.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun SlothWebContent(
    component: SlothUiComponent,
    sharedFlow: Flow<WebAction>,
    @Suppress("UNUSED_PARAMETER") appProvider: AppInfo2,
    onExternalUrl: (String) -> Unit,
    onCancelAction: () -> Unit,
    onShowDialog: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") onHardRetryAction: () -> Unit,
    onExitClicked: () -> Unit,
    onErrorDismiss: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onUiEvent: () -> Unit,
    onWebViewError: (WebViewError) -> Unit,
    onJsCommand: (String) -> Unit,
) {
    val context = LocalContext.current
    // Keyed on context only, so the callbacks are captured when the view is first built. Lambdas
    // passed on later recompositions do not reach the client or the bridge.
    val webView = remember(context) {
        WebView(context).apply {
            // The page needs script, and so does the bridge it calls. The SuppressLint on the
            // function covers this line.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Added before any load, so the first page already finds the bridge under BRIDGE_NAME.
            addJavascriptInterface(JavascriptBridge(onJsCommand), BRIDGE_NAME)
            // The screen's onErrorDismiss becomes the client's onPageLoaded.
            webViewClient = SlothWebViewClient(component, onExternalUrl, onCancelAction, onShowDialog, onExitClicked, onErrorDismiss, onWebViewError)
        }
    }

    // Runs when the view leaves composition or context changes. The interface is removed first,
    // and then destroy releases the view, which must not be used after that.
    DisposableEffect(webView) {
        onDispose {
            webView.removeJavascriptInterface(BRIDGE_NAME)
            webView.destroy()
        }
    }

    LaunchedEffect(webView) {
        // Collects only while this composition holds this view, so actions go to the view
        // currently shown.
        sharedFlow.collect { action ->
            when (action) {
                is WebAction.ExecJs -> webView.evaluateJavascript(action.js, null)
                is WebAction.LoadUrl -> webView.loadUrl(action.url.urlString, action.headers.orEmpty())
                // Reloads whatever page the view holds at that moment.
                WebAction.Reload -> webView.reload()
            }
        }
    }

    // The factory returns the remembered view, so recomposition reuses the same instance instead
    // of creating a new one.
    AndroidView(factory = { webView }, modifier = Modifier.fillMaxSize())
}

/** The name the page's script reaches the [JavascriptBridge] by (as the sign-in web pages' challenge screen). */
private const val BRIDGE_NAME = "nativeAMAndroid"

/**
 * Keeps one failed flag per view; main-frame pages load one after another, so a single flag is
 * enough.
 */
private class SlothWebViewClient(
    private val component: SlothUiComponent,
    private val onExternalUrl: (String) -> Unit,
    private val onCancelAction: () -> Unit,
    private val onShowDialog: (String) -> Unit,
    private val onExitClicked: () -> Unit,
    private val onPageLoaded: () -> Unit,
    private val onWebViewError: (WebViewError) -> Unit,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Subframe navigations are never routed and load normally; returning false lets the web
        // view proceed.
        if (!request.isForMainFrame) return false
        // Returning true stops the web view from loading the URL, and the callbacks then decide
        // what happens. For example, ExternalUrl with cancel set opens the URL outside the app,
        // then cancels the flow and returns true. RedirectUrlCommand loads the command's URL in
        // place of the requested one.
        return when (val action = component.createPresenter().resolveUrl(request.url.toString())) {
            UrlAction.Proceed -> false
            // Ignored and Blocked both stop the load silently, with no callback.
            UrlAction.Ignored, UrlAction.Blocked -> true
            UrlAction.Finished -> true.also { onExitClicked() }
            UrlAction.Cancelled -> true.also { onCancelAction() }
            is UrlAction.ShowErrorAndClose -> true.also { onShowDialog(action.error.orEmpty()) }
            is UrlAction.ExternalUrl -> true.also {
                onExternalUrl(action.url.urlString)
                if (action.cancel) onCancelAction()
            }
            is UrlAction.RedirectUrlCommand -> true.also { view.loadUrl(action.url.urlString) }
        }
    }

    /** Whether the page being loaded failed; a failed page still ends with onPageFinished. */
    private var failed = false

    /**
     * Clearing the flag at each start keeps an earlier failure from hiding the next successful
     * load.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        failed = false
    }

    override fun onPageFinished(view: WebView, url: String) {
        if (!failed) onPageLoaded()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Errors in images, scripts or frames leave the page counted as loaded.
        if (!request.isForMainFrame) return
        failed = true
        when (error.errorCode) {
            // DNS failure, connection failure and timeout all count as no network. Any other
            // platform code, such as ERROR_FILE_NOT_FOUND, becomes LoadFailed with that code and
            // the URL.
            ERROR_HOST_LOOKUP, ERROR_CONNECT, ERROR_TIMEOUT -> onWebViewError(WebViewError.NoNetwork)
            else -> onWebViewError(WebViewError.LoadFailed(error.errorCode, CommonUrl(request.url.toString())))
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        // Only statuses of 400 and above count. A 404, for example, gives LoadFailed(404, url).
        // Platform error codes are negative, so both kinds of failure share the code field without
        // overlap.
        if (request.isForMainFrame && errorResponse.statusCode >= 400) {
            failed = true
            onWebViewError(WebViewError.LoadFailed(errorResponse.statusCode, CommonUrl(request.url.toString())))
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Adapts the platform handler to SslErrorHandler2's callback, so the injected handler can
        // proceed or cancel the request itself.
        val callback = object : SslErrorHandler2.Callback {
            override fun proceed() = handler.proceed()
            override fun cancel() = handler.cancel()
        }
        // A false return cancels the request here. A true return leaves the decision to the
        // callback.
        if (!component.webViewSslErrorHandler.onSslError(error, callback)) handler.cancel()
    }
}
