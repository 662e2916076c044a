/*
 * Value holding one message's pending attachments and whether it is an image or gallery message.
 */
package upload

import com.yandex.messaging.internal.pending.OutgoingAttachment

data class MessageAttachments(
    val messageId: String,
    val isImage: Boolean,
    val attachments: List<OutgoingAttachment>
) {
    override fun toString(): String =
        "YaDiskSpaceError(messageId=$messageId, isImage=$isImage, attachments=$attachments)"
}
