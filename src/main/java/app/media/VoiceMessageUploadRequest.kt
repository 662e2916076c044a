/*
 * A voice-message upload keyed by its message id and dispatched to the visitor's voice branch.
 * Unlike the other upload requests, it does not extend BaseUploadRequest, and it always reports
 * itself as not local.
 */
package app.media

import android.net.Uri

class VoiceMessageUploadRequest(
    val chatId: String,
    private val messageId: String,
    val wasRecognized: Boolean,
    private val fileUri: Uri
) : MediaItem2 {

    override fun getKey() = messageId

    override fun getUri(): Uri = fileUri

    override fun accept(handler: MediaItem2.MediaVisitor): Any {
        return handler.voice(this)
    }

    override fun isLocal(): Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This uses an is check rather than a class comparison, then requires all four constructor
        // fields to match.
        if (other !is VoiceMessageUploadRequest) return false

        if (chatId != other.chatId) return false
        if (messageId != other.messageId) return false
        if (wasRecognized != other.wasRecognized) return false
        if (fileUri != other.fileUri) return false

        return true
    }

    /**
     * Combines the same four fields as equals with a multiplier of 31, so equal requests always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = chatId.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + wasRecognized.hashCode()
        result = 31 * result + fileUri.hashCode()
        return result
    }

    override fun toString(): String {
        return "VoiceMessageUploadRequest(chatId=$chatId, messageId=$messageId, wasRecognized=$wasRecognized, fileUri=$fileUri)"
    }
}
