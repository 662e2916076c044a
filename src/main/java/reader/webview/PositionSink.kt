/*
 * Turns scroll requests into view movement. A Scrolling event animates the web view by its deltaY
 * and then sets the manager back to idle. An Idle value goes to unhandled().
 */
package reader.webview

import app.reader3.ReaderWebView2
import app.reader3.WebViewManager2
import app.reader3.WebViewManager2.ScrollEvent
import app.reader3.WebViewManager2.ScrollEvent.Idle
import app.reader3.WebViewManager2.ScrollEvent.Scrolling
import util.unhandled
import kotlinx.coroutines.flow.FlowCollector

internal class PositionSink(
  private val webView: ReaderWebView2,
  private val webViewManager: WebViewManager2,
) : FlowCollector<ScrollEvent> {
  override suspend fun emit(value: ScrollEvent) {
    when (value) {
      is Idle -> unhandled()
      is Scrolling -> {
        webView.animateScrollTo(value.deltaY)
        // The reset runs after the animation call returns, which readies the manager for the next
        // request.
        webViewManager.resetToIdle()
      }
    }
  }
}
