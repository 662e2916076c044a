package com.yandex.messaging.internal

import com.yandex.messaging.ThreadChatRequest

/**
 * The chat request of the thread that hangs off a message: the thread of the message's chat
 * numbered by the message's timestamp. Written from its caller (ui.timeline.TimelinePresenter).
 */
object BookMigrationRecord {

    @JvmStatic
    fun chatRequestOf(ref: ServerMessageRef): ThreadChatRequest =
        ThreadChat(ChatIdUtils.threadChatId(ref.requiredChatId, ref.timestamp))
}
