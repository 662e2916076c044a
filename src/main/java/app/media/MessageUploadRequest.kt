/*
 * An upload tied to a message: the message id serves as the unique key, and visitors get the
 * message branch.
 */
package app.media

import android.net.Uri

class MessageUploadRequest(
    chatId: String,
    private val messageId: String,
    fileUri: Uri,
    recognized: Boolean
) : BaseUploadRequest(
    chatId, fileUri, messageId, recognized
) {

    override fun accept(handler: MediaItem2.MediaVisitor): Any {
        return handler.message(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so an instance of any other class, even a subclass, is never
        // equal.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as MessageUploadRequest
        // The recognized flag is not compared, so requests that differ only in that flag are
        // equal; hashCode uses the same three fields.
        return chatId == that.chatId && messageId == that.messageId && fileUri == that.fileUri
    }

    override fun hashCode(): Int {
        var result = chatId.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + fileUri.hashCode()
        return result
    }
}
