/*
 * Request model that also carries response headers, defaulting to the shared empty header set.
 */
package network

import patch.PatchParams

data class RequestResponseNetworkDataModel (
    val path: String = "",
    val queryItems: Map<String, String> = mapOf(),
    val responseHeaders: Headers2 = Headers2.empty(),
    val patchParams: PatchParams? = null
)
