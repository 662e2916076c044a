/*
 * Acts on load-state requests from the manager. A load request puts the given HTML into the web
 * view and then marks it loaded. A clear request empties the page and resets the manager's load
 * state.
 */
package reader.webview

import app.reader3.ReaderJsBridge.LoadState
import app.reader3.ReaderJsBridge.LoadState.ClearRequest
import app.reader3.ReaderJsBridge.LoadState.Cleared
import app.reader3.ReaderJsBridge.LoadState.LoadRequest
import app.reader3.ReaderJsBridge.LoadState.Loaded
import app.reader3.ReaderWebView2
import app.reader3.WebViewManager2
import util.unhandled
import kotlinx.coroutines.flow.FlowCollector

internal class EventSink(
  private val webView: ReaderWebView2,
  private val webViewManager: WebViewManager2,
) : FlowCollector<LoadState> {
  override suspend fun emit(value: LoadState) {
    when (value) {
      is LoadRequest -> {
        // Loading comes first, so the manager records the loaded state only after the HTML has
        // been passed to the view.
        webView.loadHtml(value.html)
        webViewManager.markLoaded()
      }
      ClearRequest -> {
        webView.clearPage()
        webViewManager.resetLoadState()
      }
      // Cleared and Loaded take no action in this sink and go to unhandled().
      Cleared,
      Loaded,
      -> unhandled()
    }
  }
}
