package com.yandex.messaging

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The chat's mini app: private chats take it from the chat metadata, group chats from the chat itself. */
class ChatIdMapperSpecialTest {

    @Test
    fun privateChatsAreSpecialGroupChatsAreNot() {
        assertTrue(ChatIdMapper.isSpecial(ChatIdMapper.fromUserId("u1")))
        assertTrue(ChatIdMapper.isSpecial(ChatIdMapper.fromChatId("u1_u2")))
        assertFalse(ChatIdMapper.isSpecial(ChatIdMapper.fromChatId("0/0/team")))
        assertFalse(ChatIdMapper.isSpecial(ChatIdMapper.fromInviteHash("h1")))
    }
}
