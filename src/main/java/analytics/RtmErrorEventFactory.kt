/*
 * Builds RTM error events that carry a per-instance request id and a JSON string merging the
 * caller's params with the params stored through putParam.
 */
package analytics

import io.appmetrica.analytics.RtmErrorEvent
import java.util.UUID
import javax.inject.Inject
import org.json.JSONObject

internal class RtmErrorEventFactory @Inject constructor() {
    /**
     * Generated once, so every event from this instance shares the same request id.
     */
    private val requestId = UUID.randomUUID().toString()
    private val additionalParams = mutableMapOf<String, String?>()

    private fun mergeParams(params1: Map<String, String?>?, params2: Map<String, String?>): Map<String, String?> {
        return if (params1 == null) {
            params2
        } else {
            // Right-hand entries win, so caller params override stored ones: stored {env:prod}
            // plus caller {env:test} yields env test.
            params2 + params1
        }
    }

    private fun toJson(params: Map<String, String?>?): String {
        return params?.let { JSONObject(it).toString() } ?: ""
    }

    fun buildErrorEvent(
        name: String,
        params: Map<String, String?>?,
        level: RtmErrorEvent.ErrorLevel
    ): RtmErrorEvent {
        val additionalJson = toJson(mergeParams(params, additionalParams))

        return RtmErrorEvent.newBuilder(name)
            .withAdditional(additionalJson)
            .withErrorLevel(level)
            .withRequestId(requestId)
            .build()
    }

    fun putParam(name: String, value: String?) {
        additionalParams.put(name, value)
    }
}
