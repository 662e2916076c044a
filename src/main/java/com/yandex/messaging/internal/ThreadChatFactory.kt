/*
 * Builds a ThreadChat whose id comes from a server message's chat id and timestamp.
 */
package com.yandex.messaging.internal

object ThreadChatFactory {
    @JvmStatic
    fun toThreadChat(messageRef: ServerMessageRef): ThreadChat {
        val threadId = ChatIdUtils.threadChatId(messageRef.requiredChatId, messageRef.timestamp)
        return ThreadChat(threadId)
    }
}
