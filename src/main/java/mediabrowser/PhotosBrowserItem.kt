/*
 * Wraps one image from a chat message as a gallery entry. The Factory builds it from either a
 * protobuf image or ImageMessageData, so both sources give the same fields. The message reference
 * supplies the key and the ordering sequence, and the image URI is computed once at construction
 * from the file id.
 */
package mediabrowser

import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import app.mediabrowser.LocalMessageSource

data class PhotosBrowserItem(
    override val messageRef: LocalMessageRef,
    val fileId: String?,
    val size: Long,
    val animated: Boolean,
    val fileName: String?,
    val width: Int?,
    val height: Int?,
    val fileSource: Int?) : LocalMessageSource {

    override val key = messageRef.timestamp
    override val sequence: Long
        get() = timestamp

    private val timestamp = messageRef.timestampMillis

    /**
     * Derived fields sit outside the data class constructor, so equals and hashCode ignore them,
     * while copy recomputes uri from the new fileId.
     */
    val uri: String = MessengerImageUriHandler.createUri(fileId)

    companion object Factory {

        fun fromImage(ref: LocalMessageRef, image: PlainMessage.Image): PhotosBrowserItem {
            return PhotosBrowserItem(ref, image.fileInfo.id2, image.fileInfo.size, image.animated,
                image.fileInfo.name, image.width, image.height, image.fileInfo.source)
        }

        fun fromMessageData(ref: LocalMessageRef, messageData: ImageMessageData): PhotosBrowserItem {
            return PhotosBrowserItem(ref, messageData.fileId, messageData.fileSize,
                messageData.animated, messageData.fileName, messageData.width,
                messageData.height, messageData.fileSource)
        }
    }
}
