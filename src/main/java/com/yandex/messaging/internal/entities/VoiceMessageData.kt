package com.yandex.messaging.internal.entities

/**
 * The payload of a voice message: the stored audio file (its id and name), its length, the
 * waveform the player draws and the text recognized from the speech, when there is one.
 */
class VoiceMessageData : MediaFileMessageData() {
    /** The length of the recording in milliseconds. */
    @JvmField var duration: Long = 0L

    /** The waveform as packed levels, two 4-bit levels a byte; null when the server sent none. */
    @JvmField var waveform: ByteArray? = null

    /** Set once speech recognition has finished for this message. */
    @JvmField var wasRecognized: Boolean = false
    @JvmField var recognizedText: String? = null
}
