/*
 * Holds one outgoing message: its content, optional payload, attachments, reply, mentions,
 * forwards, navigation source and flags. Building a draft writes its id into the content object,
 * so that object is changed in place and tied to this draft.
 */
package app.message

import analytics.NavigationSource
import com.yandex.messaging.TimeUtils
import com.yandex.messaging.core.net.entities.proto.message.CustomPayload
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.pending.OutgoingAttachment

class MessageDraft(
    val messageId: String,
    val messageData: MessageData,
    val payload: CustomPayload?,
    val attachments: Array<OutgoingAttachment>?,
    val replyToId: String?,
    val mentionIds: Array<String>?,
    val forwardRefs: Array<ForwardMessageRef>?,
    val source: NavigationSource,
    val isDeferred: Boolean,
    private val sensitive: Boolean = false,
    val callbackData: String? = null
) {
    init {
        // Changes the passed MessageData itself, so handing the same instance to another draft
        // overwrites payloadId with that draft's id.
        messageData.payloadId = messageId
    }

    val isSensitive get() = sensitive
    val isVoice get() = messageData is VoiceMessageData
    /**
     * Re-read from the clock on every access, not fixed when the draft is built.
     */
    val defaultTimeout get() = TimeUtils.nowSeconds()
}
