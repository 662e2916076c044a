/*
 * Describes a message with its chat id, forwarding origin and translation columns, next to the
 * basic message fields. Nested data classes hold narrower projections of those columns.
 * OriginalMessageRef turns a forward's chat id and history id into a MessageRef through
 * MessageRef.make.
 */
package com.yandex.messaging.core.db.messages

import com.yandex.messaging.core.net.entities.proto.message.MessageRef

/**
 * rowId and every translation field default to null, so callers may leave them out.
 * originalMessageChatId and originalMessageHistoryId are nullable here, while OriginalMessageRef
 * requires both to be present.
 */
data class MessagesViewEntity(
    val rowId: Long? = null,
    val chatInternalId: Long,
    val chatId: String,
    val messageHistoryId: Long,
    val messageSequenceNumber: Long,
    val messagePrevHistoryId: Long,
    val messageInternalId: Long,
    val messageVersion: Long,
    val flags: Long,
    val messageId: String?,
    val time: Double,
    val author: String,
    val data: String?,
    val dataType: Int?,
    val customPayload: String?,
    val replyData: String?,
    val forwardedAuthorId: String?,
    val hostMessageHistoryId: Long?,
    val viewsCount: Long,
    val originalMessageChatId: String?,
    val originalMessageHistoryId: Long?,
    val fakeGuid: String?,
    val forwardsCount: Long,
    val notificationMeta: String?,
    val originalLang: String? = null,
    val translatedLang: String? = null,
    val translatedText: String? = null,
    val originalReplyLang: String? = null,
    val translatedReplyText: String? = null,
    val translatedSuggests: String? = null,
    val forcedTranslatedText: String? = null,
    val forcedTranslatedReplyText: String? = null
) {

    data class Flags(
        val messageInternalId: Long,
        val flags: Long
    )

    data class ReducedInfo(
        val data: String?,
        val dataType: Int?,
        val messageHistoryId: Long,
        val messageSequenceNumber: Long,
        val messagePrevHistoryId: Long,
        val time: Double
    )

    /**
     * Pairs a message version with the language it was translated into, which may be null.
     */
    data class TranslationInfo(
        val messageVersion: Long,
        val translatedLang: String?
    )

    data class OriginalMessageRef(
        val originalMessageChatId: String,
        val originalMessageHistoryId: Long
    ) {
        /**
         * Passes the chat id first and the history id second to MessageRef.make.
         */
        fun toMessageRef(): MessageRef {
            return MessageRef.make(originalMessageChatId, originalMessageHistoryId)
        }
    }
}
