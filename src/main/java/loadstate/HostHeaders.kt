/*
 * Builds request headers from the host configuration current at call time. Each configured URL is
 * reduced to its host name, and the entries are joined as comma-separated "key=host" pairs under
 * one additional-host header.
 */
package loadstate

import android.net.Uri
import app.logging.level.Logger2
import app.marker2.HostConfig
import kotlinx.coroutines.flow.StateFlow

internal class HostHeaders(
    private val hostConfigFlow: StateFlow<HostConfig>,
    private val logger: Logger2,
) {

    fun buildHeaders(): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        val hostConfig = hostConfigFlow.value
        if (hostConfig.hosts.isNotEmpty()) {
            hostConfig.hosts.entries
                .mapNotNull { (key, url) ->
                    parseHost(url)?.let { "$key=$it" }
                }
                .takeIf { it.isNotEmpty() }
                ?.let {
                    val value = it.joinToString(separator = ",")
                    headers[HEADER_HOST_ADDITIONAL] = value
                }
        }
        return headers
    }

    private fun parseHost(url: String): String? {
        // A parse exception is logged and then treated like a missing host.
        return try {
            Uri.parse(url).host
        } catch (e: Exception) {
            val message = "Failed to parse url=$url"
            logger.error(TAG, message, e)
            null
        }
    }

    companion object {
        private const val TAG = "WebChat-Headers"
        private const val HEADER_HOST_ADDITIONAL = "X-Ya-Host-Additional"
    }
}
