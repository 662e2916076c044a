package app.analytics2

import com.yandex.plus.core.analytics.RtmError

/**
 * Builds the RTM error report of an error message and its params.
 */
interface RtmErrorBuilder {
    suspend fun buildRtmError(message: String?, params: Map<String, Any?>?): RtmError
}
