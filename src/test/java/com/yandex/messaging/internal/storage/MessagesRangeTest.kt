/*
 * Checks that a MessagesRange covers both of its bounds and places its anchor according to the
 * loading type.
 */
package com.yandex.messaging.internal.storage

import com.yandex.messaging.internal.storage.MessagesRange.LoadingType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MessagesRangeTest {

    @Test
    fun boundsAreInclusiveAndAnchorFollowsTheLoadingDirection() {
        // The larger bound is passed first, and the range covers 40..100 inclusive. Loading from
        // the oldest end anchors at the lower bound, 40.
        val range = MessagesRange.create(100, 40, LoadingType.FromOldest)
        assertTrue(range.contains(40) && range.contains(100))
        assertFalse(range.contains(39) || range.contains(101))
        assertEquals(40L, range.anchor)
        // The same bounds loaded from the newest end anchor at 100 instead.
        assertEquals(100L, MessagesRange.create(100, 40, LoadingType.FromNewest).anchor)

        // aroundNewest(100) reaches down to 0 and anchors at the given newest value.
        val aroundNewest = MessagesRange.aroundNewest(100)
        assertTrue(aroundNewest.contains(0))
        assertEquals(100L, aroundNewest.anchor)
    }
}
