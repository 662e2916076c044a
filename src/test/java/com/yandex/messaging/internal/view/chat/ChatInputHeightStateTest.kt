/*
 * ChatInputHeightState sums a base input height with the extra heights of the consumers still set.
 * Here 120 + 40 = 160, then 100 + 40 = 140 after the base changes, then 100 once the warning's
 * height is cleared. Each `first()` call gets the current sum immediately from a new collector.
 */
package com.yandex.messaging.internal.view.chat

import com.yandex.messaging.internal.view.chat.ChatInputHeightState.HeightConsumer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ChatInputHeightStateTest {

    @Test
    fun observersGetTheSumOfTheConsumersStillShown() = runBlocking {
        val state = ChatInputHeightState()

        state.setHeight(120)
        state.setHeight(HeightConsumer.DndWarning, 40)
        assertEquals(160, state.observeHeight().first())

        state.setHeight(100)
        assertEquals(140, state.observeHeight().first())

        state.clearHeight(HeightConsumer.DndWarning)
        assertEquals(100, state.observeHeight().first())
    }
}
