/*
 * Creates WebViewHost views for a context. The companion's create returns a WebChatViewFactory
 * with insets and header sending both off unless the caller turns them on.
 */
package loadstate

import android.content.Context
import app.logging.level.Logger2
import app.reporting.ItemEventListener
import app.uri.UriHandler
import webview3.WebViewHost

interface ViewFactory {
    fun createView(context: Context): WebViewHost

    companion object {
        fun create(
            logger: Logger2,
            urlOpener: UriHandler,
            metrica: ItemEventListener,
            insetsEnabled: Boolean = false,
            sendHeaders: Boolean = false,
        ): ViewFactory {
            return WebChatViewFactory(
                logger = logger,
                urlOpener = urlOpener,
                metrica = metrica,
                insetsEnabled = insetsEnabled,
                sendHeaders = sendHeaders,
            )
        }
    }
}
