/*
 * Holds a message's fields in a data class whose constructor properties are all var, implementing
 * MessageDataWrapper so a message's values can be changed in place; equals, hashCode, copy and
 * toString cover all sixteen properties.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.core.net.entities.proto.NotificationMeta
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.ReplyData
import java.util.Date

/**
 * forwardedAuthorId and notificationMeta are private and override nothing, so outside code cannot
 * read them here, yet they still count in equals and copy.
 */
data class MutableMessageDataWrapper(
    override var date: Date?,
    override var historyId: Long,
    override var isForwarded: Boolean,
    override var hostMessageHistoryId: Long?,
    override var originalMessageChatId: String?,
    override var replyData: ReplyData?,
    override var data: MessageData,
    override var authorId: String,
    override var isMessageSent: Boolean,
    override var isMessageSeen: Boolean,
    override var hasForwards: Boolean,
    private var forwardedAuthorId: String?,
    private var notificationMeta: NotificationMeta?,
    override var isStarred: Boolean?,
    override var isEphemeral: Boolean?,
    override var translatedText: String?
) : MessageDataWrapper
