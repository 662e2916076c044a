/*
 * Builds an HttpRequest for a URL from the parameters that the contracts of a ContractProvider
 * supply. create fetches the contracts, loads each one's ContractParam list, and splits the result
 * into query parameters and headers. It also adds a feature set under a fixed key when that set is
 * non-empty. It then passes the grouped query values to UrlCreator. The caller's parameters map is
 * used only as headers, placed after the contract headers.
 */
package contracts

import android.net.Uri
import app.support.mapAsync
import kotlinx.coroutines.CoroutineScope
import net.rentarex.HttpRequest
import net.rentarex.HttpRequestFactory
import net.rentarex.UrlCreator
import plus.core.Contract
import plus.core.ContractParam
import plus.core.ContractProvider
import kotlin.coroutines.coroutineContext

public class ContractUrlBuilder(
    private val contractsProvider: ContractProvider,
    private val urlCreator: UrlCreator,
) : HttpRequestFactory {

    override suspend fun create(
        url: String,
        parameters: Map<String, String>?,
    ): HttpRequest {

        val contracts = contractsProvider.getContracts()
        // Runs load() on every contract through mapAsync, in a scope built from the caller's
        // coroutine context, so it follows that context's job and dispatcher.
        val contractParams = loadContracts(contracts)

        val requestParameters = buildList {
            collectFeatures(contracts)?.run { add(ContractParam.Url(FEATURES_KEY, this.toSet(), true)) }
            val uri = Uri.parse(url)
            val uriParameters = uri.queryParameterNames
            contractParams.filterIsInstance<ContractParam.Url>()
                .filterNot { it.isDefault.not() && it.key in uriParameters }
                .let { addAll(it) }
        }

        val headerParameters = contractParams.filterIsInstance<ContractParam.Header>()

        val map = requestParameters.toUrlParametersMap()

        // Contract headers go in first, so a caller-supplied header with the same key never
        // overrides them.
        val headers = mergeHeaders(headerParameters, parameters)
        val requestUrl = urlCreator.createUrl(url, map)

        return HttpRequest(
            url = requestUrl,
            headers = headers,
        )
    }

    private suspend fun loadContracts(contracts: List<Contract>): List<ContractParam> =
        contracts.mapAsync(CoroutineScope(coroutineContext)) { it.load() }.flatten()

    private fun collectFeatures(contracts: List<Contract>): Set<String>? {
        val features = LinkedHashSet<String>()
        // Nothing is added to the set here, so this returns null.
        contracts.forEach { contract -> contract.getConfig() }
        return features.takeIf { it.isNotEmpty() }
    }

    // Earlier entries take precedence over later ones with the same key.
    private fun mergeHeaders(
        headers: List<ContractParam.Header>,
        headersMap: Map<String, String>?,
    ): Map<String, String> {
        // Presized to the largest possible number of distinct keys.
        val merged = LinkedHashMap<String, String>(headers.size + (headersMap?.size ?: 0))
        for (header in headers) {
            if (!merged.containsKey(header.key)) {
                // The value is stored with toString(), whatever its type.
                merged[header.key] = header.value.toString()
            }
        }
        headersMap?.forEach { (key, value) ->
            if (!merged.containsKey(key)) {
                merged[key] = value
            }
        }
        return merged
    }

    /**
     * Groups params by key. If any param in a group is exclusive, only the first exclusive one is
     * used. Collection values are flattened to strings and then deduplicated. For key "a" with
     * values 1 and [2, 3], none exclusive, the result is "a" -> {"1", "2", "3"}.
     */
    private fun List<ContractParam.Url>.toUrlParametersMap(): Map<String, Set<String>> {
        return groupBy { it.key }.map { group ->
            val values = group.value.firstOrNull { it.isExclusive }?.let { listOf(it) } ?: group.value
            group.key to values
                .flatMap {
                    (it.value as? Collection<*>)?.map { v -> v.toString() } ?: listOf(it.value.toString())
                }
                .toSet()
        }.toMap()
    }

    private companion object {

        /**
         * Query key under which the collected feature names are sent.
         */
        const val FEATURES_KEY = "available_features"
    }
}
