/*
 * `merge` puts the used sticker first, drops any earlier entry for it, and keeps 20 entries.
 * Reusing s5 gives s5, s1..s4, s6... with no duplicate. A new sticker pushes s20 out, leaving s19
 * last.
 */
package com.yandex.messaging.stickers

import com.yandex.messaging.internal.storage.stickers.RecentPackData
import org.junit.Assert.assertEquals
import org.junit.Test

class RecentStickersMergerTest {

    private fun entry(id: String) = RecentPackData.RecentStickerData(id, "pack", null)

    @Test
    fun usedStickerMovesToFrontAndTheListStaysAtTwenty() {
        val current = (1..20).map { entry("s$it") }

        val again = merge(entry("s5"), current)
        assertEquals(listOf("s5", "s1", "s2", "s3", "s4", "s6"), again.take(6).map { it.stickerId })
        assertEquals(20, again.size)

        val fresh = merge(entry("new"), current)
        assertEquals("new", fresh.first().stickerId)
        assertEquals(20, fresh.size)
        assertEquals("s19", fresh.last().stickerId)
    }
}
