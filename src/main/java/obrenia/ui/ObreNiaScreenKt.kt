/*
 * Shows a web-based stories screen that switches by view state between a loader, an error page and
 * one WebView, with a close button drawn over all of them. On tablets the whole screen becomes a
 * rounded card capped at 400 by 800 dp. The WebView is created once, configured once, loads the
 * URL when the state becomes Authorized and fades in only at Ready, so the page first loads out of
 * sight. Commands from eventsFlow stop loading, run scripts or capture a cropped screenshot. Page
 * errors, web messages, retries and close clicks all leave through callbacks.
 */
package obrenia.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.theme.Theme
import app.ui.error.ErrorScreen
import app.ui.error.ErrorScreenTexts
import app.ui.error.RefreshAction
import app.ui.error.primaryErrorScreenColors
import app.ui.loader.LoaderContent
import com.lanvivan.obreNia.ObreNiaViewModel.ViewState
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.utils.configureWebView
import com.lanvivan.core.ui.utils.toDp
import com.lanvivan.core.ui.utils.toPx
import kotlinx.coroutines.flow.Flow
import app.util6.unreachable
import ui.buttons.topic.CloseButton

@Composable
public fun ObreNiaScreen(
  state: ViewState,
  eventsFlow: Flow<ViewCommand?>,
  callbacks: ObreNiaSearchCallbacks,
) {
  // Phones fill the screen. Tablets cap the box at 400x800 dp or the screen size, whichever is
  // smaller, and round its corners.
  var modifier: Modifier = Modifier.fillMaxSize()
  if (isTablet()) {
    val configuration = LocalConfiguration.current
    modifier = modifier
      .sizeIn(
        maxWidth = min(400.dp, configuration.screenWidthDp.dp),
        maxHeight = min(800.dp, configuration.screenHeightDp.dp),
      )
      .clip(RoundedCornerShape(20.dp))
  }
  // The same purple is used as the error screen background, so fades between states never show a
  // different color.
  Box(modifier = modifier.background(Color(0xFF9855C0))) {
    // Authorized and Ready share key 3, so moving between them keeps the same content and WebView
    // instead of crossfading to a new one. Only a change between error, loading and web is
    // animated.
    AnimatedContent(
      targetState = state,
      modifier = Modifier.fillMaxSize(),
      transitionSpec = { fadeIn() togetherWith fadeOut() },
      contentAlignment = Alignment.Center,
      contentKey = {
        when (it) {
          is ViewState.Error -> 1
          is ViewState.Loading -> 2
          is ViewState.Authorized -> 3
          ViewState.Ready -> 3
        }
      },
    ) { targetState ->
      when (targetState) {
        is ViewState.Error -> ErrorScreen(state = targetState, callbacks = callbacks)

        is ViewState.Authorized,
        ViewState.Ready,
        -> ObreNiaWebView(
          state = targetState,
          eventsFlow = eventsFlow,
          callbacks = callbacks,
        )

        is ViewState.Loading -> LoaderContent(
          modifier = Modifier.size(48.dp),
          strokeWidth = 3.6f.dp,
          color = if (isOnyxTheme()) {
            Theme.colors.contrastOnyx
          } else {
            Theme.colors.indicator
          },
        )
      }
    }
    // Drawn after the animated content so it stays on top. It is visible in the Loading, Error and
    // Authorized states and hidden only in Ready.
    CloseIcon(
      visible = state !is ViewState.Ready,
      callbacks = callbacks,
    )
  }
}

@Composable
private fun BoxScope.CloseIcon(
  visible: Boolean,
  callbacks: ObreNiaSearchCallbacks,
) {
  val insets = systemBarInsets()
  // A tablet card is at most 800dp high, so it reaches the system bars only when the free height is not larger
  val cardFillsHeight =
    LocalConfiguration.current.screenHeightDp.dp - insets.top.toDp.dp - insets.bottom.toDp.dp <= 800.dp
  val alignedModifier = Modifier.align(Alignment.TopEnd)
  // Phones, and tablet cards that reach the bars, push the button below the top bar and clear of
  // the right inset. A shorter floating card needs no inset offset. Both cases then add a fixed 8
  // or 16 dp gap.
  AnimatedVisibility(
    visible = visible,
    modifier = (
      if (!isTablet() || cardFillsHeight) {
        alignedModifier.padding(top = insets.top.toDp.dp, end = insets.right.toDp.dp)
      } else {
        alignedModifier
      }
      )
      .padding(top = (if (isTablet()) 16 else 8).dp, end = 16.dp)
      .size(32.dp),
    enter = fadeIn(),
    exit = fadeOut(),
  ) {
    CloseButton(
      iconColor = Theme.colors.text,
      backgroundColor = Theme.colors.background,
      onClickAction = callbacks::onBackClicked,
      iconRes = IconResources.drawable.ic_close_fill_20,
    )
  }
}

@Composable
private fun ObreNiaWebView(
  state: ViewState,
  eventsFlow: Flow<ViewCommand?>,
  callbacks: ObreNiaSearchCallbacks,
) {
  val context = LocalContext.current
  // remember keeps one WebView across recompositions. The DisposableEffect below is the only place
  // that tears it down.
  val webView = remember { WebView(context) }
  DisposableEffect(webView) {
    onDispose {
      (webView.parent as? ViewGroup)?.removeView(webView)
      // destroy expects a WebView that is already out of the view hierarchy, so it is removed from
      // its AndroidView parent first.
      webView.destroy()
    }
  }
  val safeAreaInsets = systemBarInsets()
  val cardFillsHeight =
    LocalConfiguration.current.screenHeightDp.dp - safeAreaInsets.top.toDp.dp - safeAreaInsets.bottom.toDp.dp <= 800.dp
  // The page gets zero insets when a tablet card floats clear of the system bars, which is the
  // same rule the close button uses. Otherwise it gets the bar sizes passed through toDp.
  val safeAreaInsetsPaddingTop = if (isTablet() && !cardFillsHeight) 0 else safeAreaInsets.top.toDp
  val safeAreaInsetsPaddingBottom = if (isTablet() && !cardFillsHeight) 0 else safeAreaInsets.bottom.toDp
  val isOnyx = isOnyxTheme()
  val client = remember {
    object : WebViewClientCompat() {
      // Passes the system bar insets to the page as CSS variables
      private fun getSafeAreaForWebView(): String {
        // Writes both values as px into CSS custom properties on the root element, where page
        // styles can read them with var().
        val script = """
                document.documentElement.style.setProperty('--android-safe-area-inset-top', '${safeAreaInsetsPaddingTop}px');
                document.documentElement.style.setProperty('--android-safe-area-inset-bottom', '${safeAreaInsetsPaddingBottom}px');
            """.trimIndent()
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
          Logger.log(priority, "ObreNiaLoaderScreen", "getSafeAreaForWebView: $script", null)
        }
        return script
      }

      override fun onPageFinished(
        view: WebView?,
        url: String?,
      ) {
        super.onPageFinished(view, url)
        // Runs after every finished page load, so each navigation gets the variables again. The
        // script result is only logged.
        val script = getSafeAreaForWebView()
        view?.evaluateJavascript(script) { result ->
          val priority = Logger.Priority.DEBUG
          if (priority >= Logger.minPriority) {
            Logger.log(priority, "ObreNiaLoaderScreen", "evaluateJs: $result", null)
          }
        }
      }

      override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse,
      ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Fires for HTTP error statuses on any request the page makes, not only the main document.
        callbacks.onWebResponseError(request, errorResponse)
      }

      override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceErrorCompat,
      ) {
        super.onReceivedError(view, request, error)
        // Network-level failures, as opposed to HTTP statuses, go to this separate callback.
        callbacks.onWebResourceError(request, error)
      }
    }
  }
  val isTabletLayout = isTablet()
  // Keyed on Unit, so the collector lives as long as this composable stays in composition and
  // handles commands in arrival order.
  LaunchedEffect(key1 = Unit) {
    eventsFlow.collect { cmd ->
      when (cmd) {
        is ViewCommand.Stop -> webView.stopLoading()
        is ViewCommand.ExecuteCommand -> webView.evaluateJavascript(cmd.script, null)
        is ViewCommand.IntPair -> {
          // IntPair carries the bottom offset in first and the top offset in second. A missing
          // side counts as 0 pixels.
          val offsetTop = cmd.second?.toPx ?: 0
          val offsetBottom = cmd.first?.toPx ?: 0
          callbacks.onScreenshotReady(webView.captureView(offsetTop, offsetBottom, isTabletLayout))
        }
        // The flow type allows null, but a null command is treated as impossible.
        null -> unreachable()
      }
    }
  }
  // Keyed on the Boolean, so this runs again only when the state enters or leaves Authorized.
  // Leaving does nothing, and a new url in a following Authorized state loads nothing while the
  // key stays true.
  LaunchedEffect(state is ViewState.Authorized) {
    if (state is ViewState.Authorized) {
      // The message bridge is limited to the URL's own origin. With no origin, or without listener
      // support, the page still loads but sends no messages.
      val originRule = originRuleOf(state.url)
      if (originRule != null && WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
        // Removing the listener first keeps a repeated entry into Authorized from registering the
        // same name twice.
        WebViewCompat.removeWebMessageListener(webView, "storiesHandler")
        WebViewCompat.addWebMessageListener(
          webView,
          "storiesHandler",
          setOf(originRule),
        ) { _, message, _, _, _ ->
          callbacks.onWebMessage(message.data)
        }
      }
      webView.loadUrl(state.url)
    }
  }
  // Runs once per WebView instance, setting full-size layout, JavaScript, DOM storage and the
  // client above.
  LaunchedEffect(webView) {
    webView.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.webViewClient = client
    if (isOnyx) webView.configureWebView()
  }
  // Stays at 0 during Authorized while the page loads, then tweens to 1 once the state is Ready.
  val alpha by animateFloatAsState(
    targetValue = if (state is ViewState.Ready) 1f else 0f,
    animationSpec = tween(),
  )
  // The factory returns the remembered instance, so the view shown is the same one the effects and
  // commands drive.
  AndroidView(
    factory = { webView },
    modifier = Modifier.fillMaxSize().alpha(alpha),
  )
}

@Composable
private fun ErrorScreen(
  state: ViewState.Error,
  callbacks: ObreNiaSearchCallbacks,
) {
  // Wraps the shared error screen with the stories texts, a single refresh button that calls
  // onRetry, and the screen's purple background.
  ErrorScreen(
    texts =
      ErrorScreenTexts(
        title = stringResource(StringResources.string.stories_error_main_text),
        subtitle = stringResource(StringResources.string.stories_error_sub_text),
        primaryButton = stringResource(StringResources.string.error_screen_refresh),
        secondaryButton = null,
      ),
    modifier = Modifier.fillMaxSize(),
    error = state.error,
    analyticsParams = null,
    refreshAction = object : RefreshAction {
      override fun onRefresh() = callbacks.onRetry()
    },
    showSecondaryButton = false,
    colors = primaryErrorScreenColors().copy(backgroundColor = Color(0xFF9855C0)),
  )
}

/**
 * Draws the whole measured view into a bitmap, then crops offsetTop plus an optional 8.toPx band
 * from the top and offsetBottom from the bottom. For example, with height 2000, top 100, bottom
 * 150 and a band of 24, the crop starts at 124, is 1726 high and ends at 1850. The offsets must
 * leave a positive height, or Bitmap.createBitmap throws.
 */
private fun View.captureView(offsetTop: Int, offsetBottom: Int, withPadding: Boolean): Bitmap {
  val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
  val canvas = Canvas(bitmap)
  this.draw(canvas)
  val paddingVertical = if (withPadding) 8.toPx else 0
  return Bitmap.createBitmap(
    bitmap,
    0,
    offsetTop + paddingVertical,
    measuredWidth,
    measuredHeight - offsetBottom - offsetTop - paddingVertical,
  )
}

private fun originRuleOf(url: String): String? {
  val uri = Uri.parse(url)
  val scheme = uri.scheme ?: return null
  val host = uri.host ?: return null
  return if (uri.port == -1) "$scheme://$host" else "$scheme://$host:${uri.port}"
}

@Composable
private fun systemBarInsets(): Insets {
  // Falls back to zero insets when the view has no root window insets, for example before it is
  // attached.
  val insets = ViewCompat.getRootWindowInsets(LocalView.current)
  return insets?.getInsets(WindowInsetsCompat.Type.systemBars()) ?: Insets.NONE
}
