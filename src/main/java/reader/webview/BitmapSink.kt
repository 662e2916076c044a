/*
 * Turns each capture request into a snapshot of the web view. It draws the view at its current
 * size into a new bitmap and hands that bitmap to the manager.
 */
package reader.webview

import android.graphics.Bitmap
import android.graphics.Canvas
import app.reader3.ReaderWebView2
import app.reader3.WebViewManager2
import app.reader3.WebViewManager2.CaptureEvent
import util.unhandled
import kotlinx.coroutines.flow.FlowCollector

internal class BitmapSink(
  private val webView: ReaderWebView2,
  private val webViewManager: WebViewManager2,
) : FlowCollector<CaptureEvent> {
  override suspend fun emit(value: CaptureEvent) {
    when (value) {
      CaptureEvent.Request -> {
        // ARGB_8888 takes four bytes per pixel, so a 1080 by 2000 view needs 8,640,000 bytes.
        // createBitmap throws if width or height is zero.
        val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        webView.draw(canvas)
        webViewManager.submitBitmap(bitmap)
      }
      is CaptureEvent.Response -> unhandled()
    }
  }
}
