/*
 * Builds a WebViewHost for each context by passing WebViewHost.create the logger, URL handler,
 * event listener and the two flags fixed at construction.
 */
package loadstate

import android.content.Context
import app.logging.level.Logger2
import app.reporting.ItemEventListener
import app.uri.UriHandler
import webview3.WebViewHost

class WebChatViewFactory(
    private val logger: Logger2,
    private val urlOpener: UriHandler,
    private val metrica: ItemEventListener,
    private val insetsEnabled: Boolean,
    private val sendHeaders: Boolean
) : ViewFactory {

    override fun createView(context: Context): WebViewHost {
        return WebViewHost.create(context, insetsEnabled, logger, urlOpener, metrica, sendHeaders)
    }
}
