/*
 * Wraps StickerStorage for pack ids and pack data, and keeps the recent pack in the saved order:
 * saveIds puts the recent pack id first when the given ids lack it.
 */
package com.yandex.messaging.stickers

import com.yandex.messaging.core.net.entities.StickerPacksData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.storage.stickers.StickerStorage
import javax.inject.Inject

internal class StickerPacksRepository @Inject constructor(
    private val localPacksHolder: LocalPacksHolder,
    private val storage: StickerStorage
) {
    fun getStoredIds(): Array<String> {
        return storage.getPackIds()
    }

    fun getAllIds(): Array<String> {
        return storage.getPackOrder()
    }

    fun saveIds(ids: Array<String>) {
        val recentId = localPacksHolder.getRecentPackId()

        val packs = if (recentId != null && !ids.contains(recentId)) {
            // Example: ids [a,b] with recent id r become [r,a,b]; when r is already present, the
            // caller's order is kept as is.
            Array(ids.size + 1) { if (it == 0) recentId else ids[it - 1] }
        } else {
            ids
        }

        storage.reorderPacks(packs)
    }

    fun savePacks(packsData: Array<StickerPacksData.PackData>) {
        storage.savePacks(packsData)
    }

    fun addSticker(newSticker: StickerMessageData) {
        localPacksHolder.addRecentSticker(newSticker)
        // Saving the stored order again after adding the sticker lets saveIds place the recent
        // pack into it.
        val order = storage.getPackOrder()
        saveIds(order)
    }
}
