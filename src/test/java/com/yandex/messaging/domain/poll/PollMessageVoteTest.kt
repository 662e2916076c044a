/*
 * Checks that createResetVote builds a vote for the poll message a menu points at, taking the chat
 * and message identity from the menu data and carrying no chosen options.
 */
package com.yandex.messaging.domain.poll

import com.yandex.messaging.ui.timeline.MessageMenuData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PollMessageVoteTest {

    @Test
    fun resetVoteFromMenuTargetsTheMenusPollMessageWithNoChoice() {
        val menu = MessageMenuData(
            internalId = 42L, timestamp = 1000L, localMessageRef = null, messageHistoryId = null,
            hostMessageHistoryId = null, fileId = null, filename = null, chatId = "0/0/chat",
            originalMessageTimestamp = null, originalMessageChatId = null, isForward = false, isThreadHeader = false,
        )

        // An empty choice list is passed, so the vote has no chosen indices.
        val vote = PollMessageVote.createResetVote(menu, emptyList(), PollMessageVote.OperationType.ResetVote)

        assertEquals("0/0/chat", vote.chatId)
        // The message id comes from the menu's internalId, 42, not from its timestamp, 1000.
        assertEquals(42L, vote.messageId)
        assertTrue(vote.chosenIndices.isEmpty())
        assertEquals(PollMessageVote.OperationType.ResetVote, vote.type)
    }
}
