package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.ServerMessageRef

/**
 * Reads the chat's stored pinned message. Written from its caller (PinnedMessageController): a
 * stored timestamp of 0 means nothing is pinned.
 */
class PinnedRefSource(
    private val chatInfoSource: ChatInfoSource,
    private val database: AppDatabase,
) {
    fun loadPinnedRef(): ServerMessageRef? =
        database.pinnedMessagesStore.getLastTimestamp(chatInfoSource.chatInternalId)
            .takeIf { it > 0 }
            ?.let { chatInfoSource.messageRef(it) }
}
