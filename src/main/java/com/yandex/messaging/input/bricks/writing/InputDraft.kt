package com.yandex.messaging.input.bricks.writing

import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.view.attach.AttachInfo

/**
 * What the chat input held when the screen stopped, kept per chat as JSON (DraftRepository,
 * DraftSerializer) and put back when the chat opens again: the text, the sending flags, the quoted
 * messages (their chat and refs, and whether it is a reply) and the picked attachments. Written
 * from its callers.
 */
class InputDraft {
    var text: String? = null
    var starred: Boolean = false
    var silent: Boolean = false
    var forwardChatId: String? = null
    var forwardMessageTimestamps: Array<ServerMessageRef>? = null
    var reply: Boolean = false
    var attachments: List<AttachInfo>? = null

    val hasAttachments: Boolean
        get() = !attachments.isNullOrEmpty()

    fun isReply(): Boolean = reply

    fun isStarred(): Boolean = starred

    fun isSilent(): Boolean = silent

    /** Nothing to put back: no text, no quoted message and no attachment. */
    fun isEmpty(): Boolean =
        text.isNullOrEmpty() && forwardMessageTimestamps.isNullOrEmpty() && !hasAttachments
}
