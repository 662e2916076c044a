/*
 * Turns the query parameters supplied for one URL into URL contract parameters; flags, callback
 * and bind are empty, so only load does work.
 */
package app.webcontent

import com.yandex.plus.webview.core.WebViewCore
import plus.core.ContractCallback
import plus.core.ContractParam
import plus.core.ItemListProvider
import plus.core.PlusFeatures

internal class QueryParamsContract(
    private val url: String,
    private val queryParamsProvider: (String) -> Map<String, Set<String>>?,
) : PlusFeatures {

    override val flags: Set<Any> = emptySet()

    override fun callback(): ContractCallback? = null

    override suspend fun load(): Set<ContractParam> {
        val urlParams = queryParamsProvider(url) ?: return emptySet()

        // Each value becomes its own param, so tag mapped to {a, b} yields two entries, and a key
        // with an empty set yields none.
        return urlParams.flatMap { (key, values) ->
            values.map {
                ContractParam.Url(
                    key = key,
                    value = it,
                    prependToFragment = false,
                )
            }
        }.toSet()
    }

    override fun bind(webViewController: WebViewCore, contractsProvider: ItemListProvider) = Unit
}
