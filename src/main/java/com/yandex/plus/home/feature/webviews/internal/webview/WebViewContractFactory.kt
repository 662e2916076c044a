/*
 * Keeps settings fixed at construction, namely the enabled flag, timeout, source label, diagnostic
 * and statistics sinks, logger and main dispatcher. It combines them with per-view callbacks to
 * build a WebViewContract. Every contract built by one factory shares these settings, while each
 * call to createContract supplies its own container, listeners and callbacks.
 */
package com.yandex.plus.home.feature.webviews.internal.webview

import app.analytics4.WebViewCallbacks
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import dispatch.Dispatcher
import app.log.LogSink
import ssl.SslErrorResolver
import com.yandex.plus.home.feature.webviews.internal.simple.contract.UniWebViewContractEventListener
import com.yandex.plus.home.feature.webviews.internal.simple.contract.WebViewContract
import com.yandex.plus.home.feature.webviews.internalapi.analytics.diagnostic.PlusWebViewDiagnostic
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.core.WebViewErrorListener

class WebViewContractFactory(
    private val enabled: Boolean,
    private val timeout: Long,
    private val from: String,
    private val webViewDiagnostic: PlusWebViewDiagnostic,
    private val webViewStat: WebViewCallbacks,
    private val logger: LogSink,
    private val mainDispatcher: Dispatcher
) {
    /**
     * Builds a new contract on every call and adds no logic of its own. Some arguments are only
     * renamed: getMultipleContents becomes chooseFile, toolbarUpdateCallback becomes
     * onUpdateToolbar and from becomes source. onOpenApplication is the only nullable callback and
     * is passed on as given.
     */
    fun createContract(
        webViewContainer: WebViewContainer,
        webViewErrorListener: WebViewErrorListener,
        getMultipleContents: (fileChooserParams: WebChromeClient.FileChooserParams) -> Uri?,
        requestPermissionsCallback: suspend (PermissionRequest) -> ContentPermissions,
        interceptRequest: (WebResourceRequest) -> Boolean,
        handleUrlLoading: (WebView, String) -> Boolean,
        onOpenApplication: ((String, String?) -> Unit)?,
        toolbarUpdateCallback: (WebViewToolbar) -> Unit,
        sslErrorResolver: SslErrorResolver,
        eventListener: UniWebViewContractEventListener
    ) = WebViewContract(
        enabled = enabled,
        webViewContainer = webViewContainer,
        webViewErrorListener = webViewErrorListener,
        chooseFile = getMultipleContents,
        requestPermissionsCallback = requestPermissionsCallback,
        interceptRequest = interceptRequest,
        handleUrlLoading = handleUrlLoading,
        onOpenApplication = onOpenApplication,
        onUpdateToolbar = toolbarUpdateCallback,
        sslErrorResolver = sslErrorResolver,
        timeout = timeout,
        diagnostic = webViewDiagnostic,
        stat = webViewStat,
        eventListener = eventListener,
        source = from,
        logger = logger,
        mainDispatcher = mainDispatcher
    )
}
