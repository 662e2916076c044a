/*
 * Drives TypingTracker on the Robolectric main looper and advances virtual time with idle, so
 * expiry timers fire at exact moments. The subscriber records each list of typing user ids it
 * receives. One test traces restart and expiry for two users; the other checks that a chat id
 * starting with 1/ produces no updates at all.
 */
package com.yandex.messaging.internal.authorized.chat

import android.os.Handler
import android.os.Looper
import app.common.TimeProvider
import com.yandex.messaging.internal.storage.PersistentChat
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TypingTrackerTest {

    private fun chat(chatId: String) = PersistentChat(
        chatInternalId = 1, chatId = chatId, addresseeId = null, isPrivate = false, isSavedMessages = false,
        isChatWithBot = false, isChatWithSupportBot = false, currentProfileId = null, parentInternalId = null,
        parentMessageTimestamp = null, isStub = false, isTransient = false, isPredicted = false
    )

    /**
     * Runs every main-looper task that falls due within the next ms milliseconds of virtual time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aTypistExpiresThreeSecondsAfterTheLastStart() {
        val tracker = TypingTracker(chat("0/0/group"), Handler(Looper.getMainLooper()), TimeProvider())
        val seen = mutableListOf<List<String>>()
        tracker.subscribe { ids, _ -> seen += ids.sorted() }

        tracker.startTyping("alice")
        idle(2000)
        tracker.startTyping("alice") // restarts alice's three seconds
        tracker.startTyping("bob")
        idle(2999)
        assertEquals(listOf("alice", "bob"), seen.last())
        idle(1)
        assertEquals(listOf<String>(), seen.last())
        // Trace: subscribing delivers an empty list, alice at 0 ms and again at 2000 ms each
        // deliver [alice], and bob joins at 2000 ms; both three-second timers then end at 5000 ms
        // and are reported one at a time, alice first.
        assertEquals(listOf(listOf(), listOf("alice"), listOf("alice"), listOf("alice", "bob"), listOf("bob"), listOf()), seen)
    }

    @Test
    fun aChatInTheSpecialNamespaceGetsNoUpdates() {
        val tracker = TypingTracker(chat("1/0/channel"), Handler(Looper.getMainLooper()), TimeProvider())
        val seen = mutableListOf<List<String>>()
        tracker.subscribe { ids, _ -> seen += ids }

        tracker.startTyping("alice")
        idle(3000)
        assertEquals(listOf<List<String>>(), seen)
    }
}
