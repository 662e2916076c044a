/*
 * Supplies HTTP headers for one URL as contract parameters; flags, callback and bind are all
 * empty, so only load does work.
 */
package app.webcontent

import com.yandex.plus.webview.core.WebViewCore
import plus.core.ContractCallback
import plus.core.ContractParam
import plus.core.ItemListProvider
import plus.core.PlusFeatures

internal class HeadersProviderContract(
    private val url: String,
    private val headersProvider: (String) -> Map<String, String>?,
) : PlusFeatures {

    override val flags: Set<Any> = emptySet()

    override fun callback(): ContractCallback? = null

    override suspend fun load(): Set<ContractParam> {
        // A null result from the provider gives an empty set, and so does an empty map.
        val headers = headersProvider(url) ?: return emptySet()
        return headers.map { (key, value) ->
            ContractParam.Header(key = key, value = value)
        }.toSet()
    }

    override fun bind(webViewController: WebViewCore, contractsProvider: ItemListProvider) = Unit
}
