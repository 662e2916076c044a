/*
 * Builds the analytics map for text-to-audio sync events, adding the progress source to the
 * audio-to-text fields.
 */
package app.brisaren

import app.analytics15.ProgressSourceMapper

object TextToAudioSyncParamsMapper {

    fun toAnalyticsMap(params: TextToAudioSyncParams): Map<String, Any> {
        // Missing progress becomes the string "null". The progressSource entry is the variant's
        // key, for example "fallback".
        return mapOf(
            "audioUuid" to params.audioUuid,
            "audioDocumentUuid" to params.audioDocumentUuid,
            "textDocumentUuid" to params.textDocumentUuid,
            "progressSeconds" to (params.progress?.let(ProgressSourceMapper::progressParams)
                ?: "null"),
            "progressSource" to params.progressSource.key,
        )
    }
}
