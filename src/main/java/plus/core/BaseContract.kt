/*
 * Base for features attached to a WebView: bind stores the controller weakly and keeps the
 * provider. webViewController is read through that reference each time, so it is null before bind
 * or after collection.
 */
package plus.core

import com.yandex.plus.webview.core.WebViewCore
import java.lang.ref.Reference
import java.lang.ref.WeakReference

abstract class BaseContract : PlusFeatures {
    protected val webViewController: WebViewCore?
        get() = this.webViewRef?.get()

    /**
     * A weak reference, so holding the contract does not keep the WebView alive.
     */
    private var webViewRef: Reference<WebViewCore>? = null

    private var contractsProvider: ItemListProvider? = null

    override val flags: Set<Class<*>>
        get() = setOf()

    override fun bind(webViewController: WebViewCore, contractsProvider: ItemListProvider) {
        this.webViewRef = WeakReference(webViewController)
        this.contractsProvider = contractsProvider
    }
}
