package com.yandex.messaging.internal

import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.ReplyData
import java.util.Date

/**
 * A message's data with what the timeline shows around it (time, history id, forward, reply,
 * sent/seen marks, star, translation). Written from its implementer, MutableMessageDataWrapper.
 */
interface MessageDataWrapper {
    val date: Date?
    val historyId: Long
    val isForwarded: Boolean
    val hostMessageHistoryId: Long?
    val originalMessageChatId: String?
    val replyData: ReplyData?
    val data: MessageData
    val authorId: String
    val isMessageSent: Boolean
    val isMessageSeen: Boolean
    val hasForwards: Boolean
    val isStarred: Boolean?
    val isEphemeral: Boolean?
    val translatedText: String?
}
