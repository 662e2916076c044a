/*
 * Hosts one WebView inside Compose for a web challenge; it is built once per context with
 * ChallengeWebViewClient, which reports page events through onEvent. Commands from
 * webViewControlFlow reload the page, load a URL with headers, or run JavaScript in it. On the
 * first update the view either loads params.startUrl, optionally clearing cookies first, or
 * restores the saved Bundle, and later changes of startUrl trigger a new load. History is saved
 * into a rememberSaveable Bundle on release, and the view is destroyed when the context leaves
 * composition.
 */
package com.yandex.passport.internal.ui.challenge.webview

import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.util.UserAgent
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.ui.common.web.WebUrlChecker
import com.yandex.passport.sloth.ui.WebAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
internal fun ChallengeWebScreen(
    params: WebChallengeState,
    eventReporter: EventReporter,
    urlChecker: WebUrlChecker,
    webViewControlFlow: Flow<WebAction>,
    onEvent: (AppConfigType) -> Unit,
) {
    val context = LocalContext.current

    // onRelease fills this bundle and update reads it, so an empty bundle means there is no
    // history to restore and the start URL must be loaded.
    val savedState = rememberSaveable { Bundle() }
    // Stores the URL that was loaded when screen composed for the first time
    val loadedUrl = rememberSaveable(Unit) {
        // Empty means no start URL has been handled yet; this also limits cookie clearing to the
        // very first load.
        mutableStateOf("")
    }
    // Keyed on context so the same WebView survives recomposition and is only rebuilt when the
    // context changes.
    // Whether the current WebView instance has been given its start URL or restored state.
    val webviewLoaded = remember(context) { mutableStateOf(false) }
    val webview = remember(context) {
        WebView(context).apply {
            webViewClient = ChallengeWebViewClient(
                params = params,
                onEvent = onEvent,
                eventReporter = eventReporter,
                urlChecker = urlChecker
            )
            // JavaScript is enabled because ExecJs commands run through evaluateJavascript; file
            // and content access are turned off.
            with(settings) {
                javaScriptEnabled = true
                allowFileAccess = false
                allowContentAccess = false
                // Appends to the WebView's default agent instead of replacing it, giving
                // "<default> <UserAgent.userAgent>".
                userAgentString += " ${UserAgent.userAgent}"
                domStorageEnabled = true
            }
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        }
    }
    // Collection runs in the effect's scope, so it restarts when a new flow instance is passed and
    // stops when the screen leaves composition.
    LaunchedEffect(webViewControlFlow) {
        webViewControlFlow
            .onEach { event ->
                when (event) {
                    WebAction.Reload -> webview.reload()
                    is WebAction.LoadUrl -> webview.loadUrl(event.url.urlString, event.headers.orEmpty())
                    is WebAction.ExecJs -> webview.evaluateJavascript(event.js, null)
                }
            }
            .launchIn(this)
    }

    // onRelease stores the WebView history in savedState, so a later factory run can restore it
    // instead of loading the start URL again.
    AndroidView(
        factory = {
            FrameLayout(it).apply {
                // A remembered WebView may still be attached to an earlier FrameLayout; adding a
                // view that already has a parent throws, so it is detached first.
                if (webview.parent != null) {
                    (webview.parent as ViewGroup).removeView(webview)
                }
                addView(webview)
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding(),
        onRelease = { webview.saveState(savedState) },
        update = {
            if (loadedUrl.value.isEmpty() || !webviewLoaded.value) {
                // Entered on the first load or for a new WebView instance that has not loaded yet;
                // cookies are cleared only when loadedUrl is still empty, not when a recreated
                // view reloads.
                if (savedState.isEmpty) {
                    // if savedState is empty - we navigate to start url
                    if (params.shouldClearCookies && loadedUrl.value.isEmpty()) CookieManager.getInstance().removeAllCookies(null)
                    params.startUrl.let {
                        if (PassportLogger.isEnabled) {
                            PassportLogger.log(LogLevel.DEBUG, null, "Open url: $it")
                        }
                        webview.loadUrl(it.urlString)
                    }
                } else {
                    webview.restoreState(savedState)
                }
                // Marks the initial load as done even when state was restored, so this branch runs
                // once per WebView instance.
                loadedUrl.value = params.startUrl.urlString
                webviewLoaded.value = true
            }
            // if loadedUrl isn't empty and we navigate to another url
            // we navigate to that url
            if (loadedUrl.value.isNotEmpty() && loadedUrl.value != params.startUrl.urlString) {
                // Reached only when startUrl changes after the first load; for example, loadedUrl
                // "a" and startUrl "b" loads "b" and records it, so the next update does nothing.
                webview.loadUrl(params.startUrl.urlString)
                loadedUrl.value = params.startUrl.urlString
            }
        },
    )

    // Keyed on context like the remembered WebView, so the old view is destroyed when a
    // replacement is built or the screen leaves composition.
    DisposableEffect(context) {
        onDispose {
            webview.destroy()
        }
    }
}
