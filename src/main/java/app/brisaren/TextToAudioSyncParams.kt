/*
 * Holds the identifiers, optional progress and progress-source key for a text-to-audio sync event.
 */
package app.brisaren

import app.listening.AudioListeningProgress

class TextToAudioSyncParams(
    val audioUuid: String,
    val audioDocumentUuid: String,
    val textDocumentUuid: String,
    val progress: AudioListeningProgress?,
    val progressSource: ProgressKey,
)
