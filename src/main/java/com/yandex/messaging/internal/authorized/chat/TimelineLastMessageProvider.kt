/*
 * Resolves the latest pinned-message timestamp of the current chat to a server message reference.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.ServerMessageRef
import javax.inject.Inject

class TimelineLastMessageProvider @Inject constructor(
    private val timelineContext: ChatInfoSource,
    private val database: AppDatabase
) {
    fun findLastMessage(): ServerMessageRef? {
        val pinnedMessageId = database.pinnedMessagesStore.getLastTimestamp(timelineContext.chatInternalId)
        // A timestamp of zero or below counts as no pinned message, so null is returned.
        if (pinnedMessageId > 0) {
            return timelineContext.messageRef(pinnedMessageId)
        }
        return null
    }
}
