/*
 * Checks that SendTimeProfiler keeps a track started from a draft, makes it findable under the
 * server id only after confirmTrack, and measures insert delay with the injected clock.
 */
package com.yandex.messaging.analytics.msgsent

import analytics.NavigationSource
import app.common.TimeProvider
import app.message.MessageDraft
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings
import com.yandex.messaging.internal.entities.MessageData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SendTimeProfilerTest {

    /**
     * Returns whatever now holds, so the test moves time forward by assigning the field between
     * calls.
     */
    private class FixedClock(var now: Long) : TimeProvider() {
        override fun wallTimeMillis(): Long = now
    }

    @Test
    fun confirmedTrackIsFoundUnderTheServerIdWithTypeAndInsertDelay() {
        val clock = FixedClock(1000L)
        val profiler = SendTimeProfiler(ConnectionTimings(), clock)
        val sticker = MessageData().apply { type = 4 }
        profiler.startTracking(
            MessageDraft("draft-1", sticker, null, null, null, null, null, NavigationSource.Menu, false)
        )
        assertNull(profiler.getTrack(42L))

        clock.now = 1250L
        profiler.confirmTrack("draft-1", 42L)

        // Insert delay is confirm time minus start time: 1250 - 1000 = 250 ms. Message type 4 is
        // reported as "sticker", and tracking writes the draft id into the data's payloadId.
        val track = profiler.getTrack(42L)!!
        assertEquals("sticker", track.typeName)
        assertEquals(250L, track.insertDelay)
        assertEquals("draft-1", sticker.payloadId)
    }
}
