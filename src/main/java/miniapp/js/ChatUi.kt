package miniapp.js

import android.webkit.WebView

/** Written from its callers: runs the scripts of ChatNotifier on the mini app's WebView. */
class ChatUi(private val webView: WebView) {
    fun show(script: String) {
        webView.evaluateJavascript(script, null)
    }

    fun send(script: String) = show(script)
}
