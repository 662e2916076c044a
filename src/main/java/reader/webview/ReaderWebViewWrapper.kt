/*
 * Hosts a supplied ReaderWebView2 in Compose and connects it to a WebViewManager2. AndroidView
 * wires the view to the manager when it is created and restyles it through update. Four effects
 * collect the manager's flows into sinks that act on the view until the composable leaves
 * composition.
 */
package reader.webview

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.a11y.AccessibilityHelpers
import app.reader3.ReaderWebView2
import app.reader3.WebViewManager2
import reader.theme.ReaderColors
import reader.theme.LocalReaderColors

@Composable
fun ReaderWebView(
  webView: ReaderWebView2,
  webViewManager: WebViewManager2,
  important: Boolean,
  modifier: Modifier = Modifier,
) {
  val readerColors = LocalReaderColors.current

  // The factory builds nothing new and returns the given view. update reapplies the current
  // readerColors and important values on recomposition without recreating the view.
  AndroidView(
    factory = { context -> createWebView(webView, webViewManager, context) },
    modifier = modifier.fillMaxSize(),
    onRelease = { view -> releaseWebView(view) },
    update = { view -> updateWebView(readerColors, important, view) },
  )

  // Each effect is keyed on Unit, so its collector starts once and is cancelled on leaving
  // composition. The four run concurrently, so events from different flows have no order relative
  // to each other.
  LaunchedEffect(Unit) {
    webViewManager.loadStateFlow.collect(EventSink(webView, webViewManager))
  }

  LaunchedEffect(Unit) {
    webViewManager.commandFlow.collect(TextSink(webView, webViewManager))
  }

  LaunchedEffect(Unit) {
    webViewManager.requestFlow.collect(PositionSink(webView, webViewManager))
  }

  LaunchedEffect(Unit) {
    webViewManager.responseFlow.collect(BitmapSink(webView, webViewManager))
  }
}

private fun createWebView(
  webView: ReaderWebView2,
  webViewManager: WebViewManager2,
  context: Context,
): ReaderWebView2 {
  // The manager's client and JavaScript bridge are attached, so page events and script calls reach
  // the manager.
  webView.webViewClient = webViewManager.webViewClient
  webView.addJsBridge(webViewManager.jsCallback2.JsInterface())

  // These method references forward size and scroll changes straight to the manager.
  webView.onSizeChangedListener = webViewManager::updateSize
  webView.onScrollChangedListener = webViewManager::onScroll

  return webView
}

/**
 * Release only recycles overlays. The client, bridge and listeners set in createWebView stay on
 * the view.
 */
private fun releaseWebView(view: ReaderWebView2) {
  view.recycleOverlays()
}

private fun updateWebView(colors: ReaderColors, important: Boolean, view: ReaderWebView2) {
  view.applyColors(colors)
  AccessibilityHelpers.setImportant(view, important)
}
