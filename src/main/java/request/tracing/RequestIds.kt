package request.tracing

import com.yandex.xplat.common.MapJSONItem
import java.util.UUID

/**
 * Each call yields a new random UUID, so two calls never share an ID.
 */
internal fun requestIdHeader(): Pair<String, String> =
    "X-Request-ID" to generateRequestId()

/**
 * Returns whatever putString returns; callers must use that result.
 */
internal fun MapJSONItem.addRequestIdHeader(): MapJSONItem {
    val (key, value) = requestIdHeader()
    return putString(key, value)
}
private fun generateRequestId(): String = UUID.randomUUID().toString()
