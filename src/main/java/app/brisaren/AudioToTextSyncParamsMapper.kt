/*
 * Turns audio-to-text sync parameters into a flat string-keyed map for analytics events.
 */
package app.brisaren

import app.analytics15.ProgressSourceMapper

object AudioToTextSyncParamsMapper {
    fun toAnalyticsMap(params: AudioToTextSyncParams): Map<String, Any> {
        // Absent progress is sent as the string "null" because the map's values are the
        // non-nullable Any.
        return mapOf(
            "audioUuid" to params.audioUuid,
            "audioDocumentUuid" to params.audioDocumentUuid,
            "textDocumentUuid" to params.textDocumentUuid,
            "progressSeconds" to (params.progress?.let(ProgressSourceMapper::progressParams)
                ?: "null")
        )
    }
}
