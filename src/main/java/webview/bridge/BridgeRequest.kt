package webview.bridge

import android.net.Uri
import com.yandex.plus.home.webview.resource.WebViewNavigationReason

/**
 * Written from its callers (the web view's request interceptors and listeners): a page request
 * that the web view hands to its bridge before loading it, with the address, the request's own
 * headers and why the page is being loaded (a user action, a redirect or another cause).
 */
class BridgeRequest(
    val uri: Uri,
    val headers: Map<String, String>,
    private val navigationReason: WebViewNavigationReason,
) {

    fun navigationReason(): WebViewNavigationReason = navigationReason

    override fun toString(): String = "BridgeRequest(uri=$uri, navigationReason=$navigationReason)"
}
