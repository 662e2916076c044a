/*
 * Loads web chat links into a web view as they arrive while the screen is at least started,
 * skipping repeats and merging any pending deeplink into the next loaded URL. processDeeplink
 * either rewrites the current link with the deeplink and reloads it through onChange, or stores it
 * until a link exists or, in strict mode, until setCanProcessDeeplink allows it. lastChange,
 * pendingDeeplink and the two flags are the state these calls share.
 */
package screen

import android.net.Uri
import androidx.lifecycle.Lifecycle
import app.logging.level.Logger
import app.reporting.ItemEventListener
import app.state.BundleStateHolder
import app.webchat.events.WebChatEvent
import com.yandex.quark.webchat.WebChatLink
import com.yandex.quark.webchat.WebChatUrlResolver
import deeplink2.Deeplink
import deeplink2.DeeplinkResolver
import loadstate.HostHeaders
import webview3.WebViewHost

class WebChatUrlObserver(
    private val webContentView: WebViewHost,
    private val metrica: ItemEventListener,
    private val logger: Logger,
    pageProvider: WebChatUrlResolver,
    private val webChatStateHolder: BundleStateHolder,
    private val headersProvider: HostHeaders,
    private val strictMode: Boolean,
) : WebContentObserver<WebChatLink>(
    webContentView = webContentView,
    changes = pageProvider.urlFlow,
    minActiveState = Lifecycle.State.STARTED
) {
    private var lastChange: WebChatLink? = null
    private var pendingDeeplink: Deeplink? = null
    private var ignoreNextChange: Boolean = false
    private var canProcessDeeplink: Boolean = false

    override fun onChange(webContentView: WebViewHost, change: WebChatLink) {
        logger.d(TAG, "handleChange: $change")
        // In strict mode a repeated link still reloads when a deeplink is waiting, so the deeplink
        // gets applied; outside strict mode a repeat is always ignored.
        if ((strictMode && change == lastChange && pendingDeeplink == null) ||
            (!strictMode && change == lastChange)
        ) {
            return
        }

        // When a saved state bundle exists, outside strict mode this change is consumed only to
        // clear the bundle, and lastChange keeps its old value.
        if (webChatStateHolder.bundle != null && (ignoreNextChange || !strictMode)) {
            webChatStateHolder.clear()
            ignoreNextChange = false
            return
        }

        var url: Uri? = change.uri
        if (url != null) {
            webContentView.clearCache()
            // A pending deeplink is applied to the new URL and then dropped, so it is used once.
            url = pendingDeeplink?.let { DeeplinkResolver.toWebChatRequest(url, it) }?.uri
                ?: url
            pendingDeeplink = null
            val finalUrl = url.toString()
            metrica.onItemAdded(WebChatEvent.LoadUrl(finalUrl))
            logger.d(TAG, "loadUrl: $finalUrl")
            webContentView.loadUrl(finalUrl, headersProvider.buildHeaders())
        }
        lastChange = change
    }

    // Applies the deeplink to the current page, or keeps it until a page can take it
    fun processDeeplink(deeplinkPayload: Deeplink) {
        logger.d(TAG, "Process deeplink: $deeplinkPayload")
        val uri = lastChange?.uri
        if (uri == null || (strictMode && !canProcessDeeplink)) {
            pendingDeeplink = deeplinkPayload
            return
        }
        onChange(webContentView, DeeplinkResolver.toWebChatRequest(uri, deeplinkPayload))
    }

    fun setCanProcessDeeplink(canProcess: Boolean) {
        this.canProcessDeeplink = canProcess
    }

    companion object {

        private const val TAG: String = "WebChatUrlObserver"
    }
}
