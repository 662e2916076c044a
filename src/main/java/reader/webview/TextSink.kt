/*
 * Answers bridge requests by evaluating each Request's data as JavaScript in the web view and
 * sending the result to the manager. Every other message is ignored.
 */
package reader.webview

import app.reader3.ReaderJsBridge.BridgeMessage
import app.reader3.ReaderJsBridge.BridgeMessage.Request
import app.reader3.ReaderWebView2
import app.reader3.WebViewManager2
import kotlinx.coroutines.flow.FlowCollector

internal class TextSink(
  private val webView: ReaderWebView2,
  private val webViewManager: WebViewManager2,
) : FlowCollector<BridgeMessage> {
  override suspend fun emit(value: BridgeMessage) {
    if (value is Request) {
      val response = webView.evaluateJs(value.requestData)
      webViewManager.sendResponse(response)
    }
  }
}
