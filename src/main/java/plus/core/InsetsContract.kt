/*
 * Feature that only supplies the given footer config for insets: flags is always empty, so it
 * needs no other contracts, and binding does nothing.
 */
package plus.core

import webview.footer.FooterConfig
import webview.footer.FooterContract
import com.yandex.plus.webview.core.WebViewCore

class InsetsContract(insetsConfig: FooterConfig) : PlusFeatures, FooterContract {

    override val flags: Set<Class<*>>
        get() = requiredContracts

    override val insetsConfig = insetsConfig

    private val requiredContracts = emptySet<Class<*>>()

    override fun bind(webViewController: WebViewCore, contractsProvider: ItemListProvider) {
        // Nothing to bind
    }
}
