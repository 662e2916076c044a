/*
 * Request description: path, query parameters and optional patch settings, all defaulting to
 * empty.
 */
package network

import patch.PatchParams

data class RequestNetworkDataModel(
    val path: String = "",
    val queryItems: Map<String, String> = mapOf(),
    val patchParams: PatchParams? = null,
)
