/*
 * Shows a web page inside a Compose screen, driven by the view model's state. The view model is
 * told to start loading on the lifecycle's ON_CREATE event, and a single remembered WebView loads
 * state.url whenever the AndroidView update block runs. The WebView's client sends page finishes,
 * main-frame errors and navigation requests to the view model, and it refreshes the
 * back-navigation flag on each page start and finish. Shared int states hold the system bottom
 * inset and the close button's height in pixels, and these are pushed into the page as CSS
 * variables on every page start and finish. While loading, the page is hidden under a loader, and
 * an error in the state replaces the loader with an error screen.
 */
package crm.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.Theme
import app.ui.error.ErrorScreen
import app.ui.loader.LoaderContent
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.compose.utils.addScreenPadding
import com.lanvivan.feature.crmCommunication.presentation.ui.CrmCloseButton
import com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmWebViewViewModel
import kotlin.math.roundToInt

private const val TAG = "CrmWebViewScreen"

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun CrmWebViewScreen(viewModel: CrmWebViewViewModel) {
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.startLoad()
    }

    val state = viewModel.state.collectAsStateWithLifecycle().value

    val localDensity = LocalDensity.current
    val context = LocalContext.current
    // The client is built once in the factory, so these values are held in state objects it reads
    // on each page event, rather than in plain values captured when it was built.
    val bottomInsetState = remember { mutableIntStateOf(0) }
    val topInsetState = remember { mutableIntStateOf(0) }

    val systemInsets = WindowInsets.systemBars
    // Recomputed on every recomposition, in pixels; the page only sees a change at its next start
    // or finish.
    bottomInsetState.intValue = systemInsets.getBottom(localDensity)

    // Remembered so the same view survives recomposition; the factory below configures this
    // instance rather than creating a new one.
    val webView = remember { WebView(context) }
    // Despite its name, this holds whether the WebView history can go back; the client refreshes
    // it on each page start and finish.
    val isOverlayVisible = remember { mutableStateOf(webView.canGoBack()) }
    val modifier = Modifier
        .fillMaxSize()
        .background(color = Theme.colors.background)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // While the history is empty, the handler is disabled and the back press falls through to
        // the usual back handling.
        BackHandler(enabled = isOverlayVisible.value) {
            webView.goBack()
        }

        // Alpha 0 keeps the view laid out and loading but invisible behind the loader; onRelease
        // destroys the view when it leaves composition.
        AndroidView(
            factory = { context ->
                configureWebView(
                    webView = webView,
                    viewModel = viewModel,
                    canGoBack = isOverlayVisible,
                    bottomInsetState = bottomInsetState,
                    topInsetState = topInsetState,
                    localDensity = localDensity,
                    context = context
                )

            },
            onRelease = { it.destroy() },
            modifier = Modifier.alpha(if (state.isLoading) 0f else 1f)
                .fillMaxSize(),
            update = {
                if (state.url != null) {
                    log {
                        "loadUrl url ${state.url}"
                    }
                    // This runs each time the update block runs, with no check against the page
                    // already shown; a null url leaves the current page in place.
                    webView.loadUrl(state.url)
                }
            },
        )

        // An error outranks the loader, and the view model itself serves as the refresh action.
        if (state.error != null) {
            ErrorScreen(
                error = state.error,
                analyticsParams = null,
                refreshAction = viewModel,
            )
        } else {
            if (state.isLoading) LoadingScreen()
        }

        // The close button's height is handed to the page as its top inset
        val closeBtnMod = Modifier
            .windowInsetsPadding(systemInsets.addScreenPadding())
            .onSizeChanged {
                // The height is in pixels, measured inside the inset padding; updateInsets divides
                // it by density.
                topInsetState.intValue = it.height
            }
            .align(Alignment.TopEnd)
        CrmCloseButton(
            modifier = closeBtnMod,
            onClickAction = viewModel::onClose,
        )
    }
}

/**
 * Configures the given view and returns that same instance; the client closes over the state
 * objects, so later changes still reach it.
 */
private fun configureWebView(
    webView: WebView,
    viewModel: CrmWebViewViewModel,
    canGoBack: MutableState<Boolean>,
    bottomInsetState: MutableIntState,
    topInsetState: MutableIntState,
    localDensity: Density,
    context: Context,
): WebView = webView.apply {
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    // JavaScript must be enabled for the CSS-variable script in updateInsets to run.
    settings.javaScriptEnabled = true

    webViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            log { "onPageFinished(): url ${url}, canGoBack ${webView.canGoBack()}" }

            canGoBack.value = webView.canGoBack()
            updateInsets(
                webView = webView,
                bottomInset = bottomInsetState.intValue,
                topInset = topInsetState.intValue,
                localDensity = localDensity
            )
            // A finished page clears any error held by the view model, which removes the error
            // screen after a later successful load.
            viewModel.clearError()
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError,
        ) {
            // Failed subresources such as images or scripts are ignored, so only a main-frame
            // failure can bring up the error screen.
            if (request.isForMainFrame) {
                log { "onReceivedError(): url ${request.url}, error ${error.description}" }
                viewModel.onReceivedError(request, error)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            log { "onPageStarted(): url ${url}, canGoBack ${webView.canGoBack()}" }
            canGoBack.value = webView.canGoBack()
            updateInsets(
                webView = webView,
                bottomInset = bottomInsetState.intValue,
                topInset = topInsetState.intValue,
                localDensity = localDensity
            )
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            log {
                "shouldOverrideUrlLoading(): url ${request.url}, isRedirect ${request.isRedirect}"
            }
            // True cancels the WebView's own navigation when the view model handles the request;
            // otherwise a plain WebViewClient's default decides.
            return viewModel.shouldOverrideUrlLoading(request, webView.context)
                    || super.shouldOverrideUrlLoading(view, request)
        }
    }
}

@Composable
private fun LoadingScreen() {
    Box(
        modifier = Modifier
            .background(
                color = Theme.colors.background
            )
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        LoaderContent(
            strokeWidth = 2.dp,
            color = Theme.colors.accent,
            modifier = Modifier.size(24.dp)
        )
    }

}

// Passes the insets to the page as CSS variables, in dp
private fun updateInsets(
    webView: WebView,
    topInset: Int,
    bottomInset: Int,
    localDensity: Density,
) {
    // Pixels to dp, for example at density 2.75 a 132 px button gives 48 dp and a 66 px bar gives
    // 24 dp.
    val topDp = (topInset / localDensity.density).roundToInt()
    val bottomDp = (bottomInset / localDensity.density).roundToInt()
    log { "updateInsets(): topDp $topDp, bottomDp $bottomDp" }
    webView.evaluateJavascript(
        """
        document.documentElement.style.setProperty('--android-safe-area-inset-top', '${topDp}px');
        document.documentElement.style.setProperty('--android-safe-area-inset-bottom', '${bottomDp}px');
        """.trimIndent(),
        null
    )
}

/**
 * Inline, and the message lambda runs only when DEBUG passes Logger.minPriority, so the string is
 * never built otherwise.
 */
private inline fun log(message: () -> String) {
    val priority = Logger.Priority.DEBUG
    if (priority >= Logger.minPriority) {
        Logger.log(priority, TAG, message(), null)
    }
}
