/*
 * Checks that BookMigrationRecord turns a server message reference into a thread chat request
 * under its chat. It also checks that ChatIdMapper.fromIds yields a private or an existing-chat
 * request depending on the chat id given.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.PrivateChatRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BookMigrationRecordTest {

    @Test
    fun threadOfAMessageHangsOffItsChatAtItsTimestamp() {
        val request = BookMigrationRecord.chatRequestOf(ServerMessageRef("0/0/chat", 42L))

        assertEquals("0/0/chat", request.getParentChatId())
        // The thread's number is the message's timestamp, 42, and its parent is the message's
        // chat.
        assertEquals(42L, ChatIdUtils.threadNumberOf(request.getThreadId()))
    }

    @Test
    fun linkIdsNameThePrivateChatWithTheUserOrTheChatItself() {
        // For a private chat id the result is a PrivateChatRequest carrying the user id; for a
        // group id it is an ExistingChatRequest for that chat.
        val privateChat = ChatIdMapper.fromIds(ChatIdUtils.privateChatId("me", "friend"), "friend")
        val group = ChatIdMapper.fromIds("0/0/chat", "friend")

        assertTrue(privateChat is PrivateChatRequest)
        assertEquals("friend", (privateChat as PrivateChatRequest).userId)
        assertEquals("0/0/chat", (group as ExistingChatRequest).getChatId())
    }
}
