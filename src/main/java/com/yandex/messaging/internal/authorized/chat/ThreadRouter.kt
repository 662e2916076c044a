package com.yandex.messaging.internal.authorized.chat

import app.messaging.factory.SeenMarkerSender
import com.yandex.messaging.core.db.chats.ChatEntity
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject

/**
 * The chat's seen marker still waiting for the server's acknowledgement (ChatComponent2.threadRouter).
 * Written from its caller, ServerMessageFetchAction: before a chat or message is marked unread,
 * reset() drops the chat's stored marker and its pending call, so a "read" mark not yet
 * acknowledged is not sent again over the unread one.
 */
class ThreadRouter @Inject constructor(
    private val chat: PersistentChat,
    private val seenMarkerSender: SeenMarkerSender,
) {
    fun reset() {
        // The highest marker and version count as newer than any stored one, so the stored marker
        // is always dropped.
        seenMarkerSender.cancelIfOutdated(
            chat.chatId,
            ChatEntity.SeenMarkerVersionField(Long.MAX_VALUE, Long.MAX_VALUE)
        )
    }
}
