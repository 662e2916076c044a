/*
 * Holds the identifiers and optional listening progress for one audio-to-text sync analytics
 * event.
 */
package app.brisaren

import app.listening.AudioListeningProgress

class AudioToTextSyncParams(
    val audioUuid: String,
    val audioDocumentUuid: String,
    val textDocumentUuid: String,
    val progress: AudioListeningProgress?,
)
