/*
 * Builds the new recent list in one pass. Index 0 takes the added sticker, and every later slot
 * copies from currents shifted by skip, which starts at 1 and falls to 0 once the old copy of
 * added is passed.
 */
@file:JvmName("RecentStickersMerger")

package com.yandex.messaging.stickers

import com.yandex.messaging.internal.storage.stickers.RecentPackData
import kotlin.math.min

/**
 * Puts [added] in front of [currents], drops its earlier occurrence and keeps at most 20 entries.
 */
internal fun merge(
    added: RecentPackData.RecentStickerData,
    currents: List<RecentPackData.RecentStickerData>
): List<RecentPackData.RecentStickerData> {
    val newSize = min(20, currents.size + if (currents.contains(added)) {
        0
    } else {
        1
    })

    var skip = 1
    val inserted = ArrayList<RecentPackData.RecentStickerData>(newSize)
    for (i in 0 until newSize) {
        val sticker = when (i) {
            0 -> added
            else -> {
                // Example: currents [A,B,C] with added B gives newSize 3; slot 1 takes A, slot 2
                // meets B, so skip drops to 0 and C is taken, giving [B,A,C].
                if (currents[i - skip] == added) {
                    skip--
                }
                if (skip < 0) {
                    throw IllegalStateException("array contains not unique elements")
                }
                currents[i - skip]
            }
        }
        inserted += sticker
    }
    return inserted
}
