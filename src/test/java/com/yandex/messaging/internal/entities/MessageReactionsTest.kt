/*
 * Checks how MessageReactions.create summarizes a message's reactions. sumCount adds up all
 * counts, and first, second and third hold the kinds ranked by count.
 */
package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.proto.message.ReactionInfo
import com.yandex.messaging.core.net.entities.proto.message.UserReaction
import org.junit.Assert.assertEquals
import org.junit.Test

class MessageReactionsTest {

    private fun reaction(type: Int, count: Int) = ReactionInfo().apply { this.type = type; this.count = count }

    @Test
    fun theLabelShowsTheThreeMostCountedKindsInOrder() {
        val reactions = MessageReactions.create(
            arrayOf(reaction(0x1F44D, 1), reaction(0x2764, 5), reaction(0x1F525, 0), reaction(0x1F606, 3), reaction(0x1F62D, 3)),
            arrayOf<UserReaction?>(null),
        )
        // 1 + 5 + 0 + 3 + 3 = 12; the zero-count kind adds nothing to the sum.
        assertEquals(12, reactions.sumCount)
        // Equal counts keep the server's order; a kind nobody chose is not shown.
        assertEquals(listOf(0x2764, 0x1F606, 0x1F62D), listOf(reactions.first, reactions.second, reactions.third))
    }

    @Test
    fun missingKindsAreZero() {
        val reactions = MessageReactions.create(arrayOf(reaction(0x1F44D, 2)), emptyArray())
        // With only one kind given, the unfilled second and third places read 0.
        assertEquals(listOf(0x1F44D, 0, 0), listOf(reactions.first, reactions.second, reactions.third))
    }
}
