package com.yandex.messaging.internal.entities

/**
 * The payload of a message as the server sends it; each kind of message is a subclass.
 */
open class MessageData {
    /** Set when moderation hid the message; it is then shown only if the user chose to see it. */
    @JvmField var hiddenByModeration: Boolean = false

    /** The user's choice to see ([true]) or keep hiding a moderated message; null before any choice. */
    @JvmField var moderationUserChoice: Boolean? = null

    /** The message type number the sender sets (SendTimeProfiler names them: 0 text, 1 image, 4 sticker, 6 file, ...). */
    @JvmField var type: Int = 0

    /** The id of the draft the message was sent from; MessageDraft tags its data with it. */
    @JvmField var payloadId: String? = null

    /** The message's text: a text message's body or a media message's caption; null when it has none. */
    @JvmField var text: String? = null

    /** Set when the sender turned the link preview off; null when the message does not say. */
    @JvmField var urlPreviewDisabled: Boolean? = null

    /** The message's reactions, null while it has none. */
    @JvmField var reactions: MessageReactions? = null

    /** The version of the reactions stored with the message (the server message's reactionsVersion); 0 before any. */
    @JvmField var reactionsVersion: Long = 0

    /** How the message notifies: 1 silently, 2 only those it mentions, 0 as usual (MessageTypeChecks reads it). */
    @JvmField var notificationBehaviour: Int = 0

    /** Set when the sender sent the message without a notification. */
    @JvmField var isSilent: Boolean = false

    /** The text's inline image spans (size, rotation, uri), rebuilt from the formatted text; null when it has none. */
    @JvmField var textSpans: List<MessageSpan>? = null

    /**
     * The server's code for a message it holds back (DiskSpaceError.forCode maps 3 to 6 to the disk-space
     * errors); null while the message is not held.
     */
    @JvmField var detentionReason: Int? = null

    /** Whether the server holds the message back (a detention reason is set): the row then shows its error icon. */
    fun isDetained(): Boolean = detentionReason != null

    /** The AI bot's actions the message offers under its bubble (the suggests panel's first row); null when none. */
    @JvmField var aiBotActions: List<AiBotAction>? = null

    /** The bot's suggests laid out in rows, as the panel shows them; null when none. */
    @JvmField var layoutSuggestsRows: List<List<Suggest>>? = null

    /** The bot's suggests in one row after the laid-out ones; null when none. */
    @JvmField var regularSuggests: List<Suggest>? = null

    /** Whether the suggests stay after one is tapped; false when the message does not say. */
    @JvmField var persistentSuggests: Boolean = false

    /** Whether the message may be pinned; no kind of message says otherwise. */
    open val isPinnable: Boolean
        get() = true
}
