/*
 * Checks MessagePosition strategies on a ChatInfo where only firstUnseenPosition varies. fromGap
 * returns that position, or -1 when it is null; zero returns 0 even when an unseen position
 * exists.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.internal.ChatInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class MessagePositionTest {

    /**
     * Every argument is fixed except the seventh, firstUnseenPosition.
     */
    private fun chat(firstUnseenPosition: Int?) = ChatInfo(
        1L, "user1_user2", null, 3, null, null, firstUnseenPosition, 0L, 0, false, false, true, false, false, 2,
        false, false, false, null, false, null, null, 0L,
        lastSeqNo = 0L, lastMessageTimestamp = 0L, supportedEvents = 0L
    )

    @Test
    fun theGapOpensAtTheFirstUnseenMessageOrNowhere() {
        assertEquals(7, MessagePosition.fromGap().positionOf(chat(7), null))
        assertEquals(-1, MessagePosition.fromGap().positionOf(chat(null), null))
        assertEquals(0, MessagePosition.zero().positionOf(chat(7), null))
    }
}
