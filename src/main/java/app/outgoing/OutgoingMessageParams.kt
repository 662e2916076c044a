package app.outgoing

import com.yandex.messaging.core.net.entities.proto.message.CustomPayload
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.pending.OutgoingAttachment
import com.yandex.messaging.internal.pending.OutgoingAttachment.ExistingAttachment
import com.yandex.messaging.internal.pending.OutgoingAttachment.NewAttachment

/**
 * Parameters for creating a new outgoing message.
 */
class OutgoingMessageParams(
    val localId: Long = 0L,
    val chatRequestId: String,
    val messageId: String,
    val timestamp: Long,
    val priority: Double,
    val messageData: MessageData,
    val text: String? = null,
    val attachmentIds: Array<String>?,
    val encrypted: Boolean = false,
    val existingAttachments: Array<ExistingAttachment>?,
    val sourceTag: String?,
    val customPayload: CustomPayload?,
    val mentionedUserIds: Array<String>?,
    val silent: Boolean,
    val chatSource: String,
    val forwardedMessages: Array<ForwardMessageRef>?,
    val ephemeral: Boolean,
    val replyToMessageId: String? = null,
    val autoTranslate: Boolean
) {
    /**
     * Builds an array of OutgoingAttachment objects based on the new attachment IDs and existing attachments.
     *
     * This method combines newly provided attachment IDs (as NewAttachment instances) and pre-existing
     * attachments into a combined array. If neither new attachments nor existing ones are provided, it
     * returns null
     *
     * @return Array of OutgoingAttachment objects or null if there are no attachments
     */
    fun buildAttachments(): Array<OutgoingAttachment>? {
        // Null is returned only when both sources are null; if either is an empty array, the
        // result is an empty array rather than null.
        if (attachmentIds == null && existingAttachments == null) {
            return null
        }
        // New attachments come first, then existing ones in their given order. For example, two
        // ids plus one existing attachment yield three entries with the existing one last.
        val newAttachments = (attachmentIds ?: emptyArray()).map {
            // Every new attachment inherits the message-level encrypted flag; existing attachments
            // keep whatever they already carry.
            NewAttachment(it, encrypted)
        }
        return (newAttachments + (existingAttachments?.toList() ?: emptyList())).toTypedArray()
    }
}
