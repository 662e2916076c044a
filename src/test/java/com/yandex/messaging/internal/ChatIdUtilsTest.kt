/*
 * Checks ChatIdUtils and ChatId parsing for thread ids, private and saved-messages ids, and group
 * ids, along with strings that are not chat ids.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.ChatNamespaces
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatIdUtilsTest {

    @Test
    fun threadIdsAreBuiltFromTheParentAndTakenApartAgain() {
        val thread = ChatIdUtils.threadChatId("0/0/chat", 1_500_000L)

        // A thread id is the parent chat id, a slash and the number: "0/0/chat" and 1500000 give
        // "0/0/chat/1500000".
        assertEquals("0/0/chat/1500000", thread)
        assertTrue(ChatIdUtils.isThread(thread))
        assertFalse(ChatIdUtils.isThread("0/0/chat"))
        assertEquals("0/0/chat", ChatIdUtils.parentChatIdOf(thread))
        assertEquals(1_500_000L, ChatIdUtils.threadNumberOf(thread))
        // Thread ids count as local chat ids.
        assertTrue(ChatNamespaces.isLocalChatId(thread))
    }

    @Test
    fun privateChatIdIsTheSameFromEitherSide() {
        // The private chat id does not depend on argument order, and a saved-messages id is not
        // taken for a private chat id.
        assertEquals(ChatIdUtils.privateChatId("u1", "u2"), ChatIdUtils.privateChatId("u2", "u1"))
        val saved = ChatIdUtils.savedMessagesChatId("u1")
        assertTrue(ChatIdUtils.isSavedMessagesChat(saved))
        assertFalse(ChatIdUtils.isSavedMessagesChat(ChatIdUtils.privateChatId("u1", "u2")))
        // Parsed from either side, the private chat id gives "u2" as the other user when asked
        // with "u1".
        assertEquals("u2", (ChatId.parse(ChatIdUtils.privateChatId("u1", "u2")) as ChatId.PrivateChatId).getOtherUserId("u1"))
    }

    @Test
    fun groupIdsCarryNamespaceAndTypeAndOtherStringsAreNoChatIds() {
        // In "1/9/abc" the first part, 1, is read as the namespace and the second, 9, as the chat
        // type.
        assertEquals(1, ChatId.namespaceOf("1/9/abc"))
        assertEquals(9, ChatId.chatTypeOf("1/9/abc"))
        assertTrue(ChatNamespaces.isGroupChatId("1/9/abc"))
        // An id with no slashes has namespace -1, and a non-numeric first part is not a valid chat
        // id.
        assertEquals(-1, ChatId.namespaceOf("u1_u2"))
        assertFalse(ChatIdUtils.isValidChatId("chat"))
        assertFalse(ChatIdUtils.isValidChatId("x/0/abc"))
    }
}
