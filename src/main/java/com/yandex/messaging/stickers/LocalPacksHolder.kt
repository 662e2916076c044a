/*
 * Keeps the local recent-stickers pack in StickerStorage. addRecentSticker loads the stored pack
 * or starts an empty one, stamps the sticker with the current wall-clock time, moves it to the
 * front through merge and writes the pack back.
 */
package com.yandex.messaging.stickers

import android.content.Context
import app.common.TimeProvider
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.storage.stickers.RecentPackData
import com.yandex.messaging.internal.storage.stickers.StickerStorage
import javax.inject.Inject

internal class LocalPacksHolder @Inject constructor(
    private val context: Context,
    private val storage: StickerStorage,
    private val clock: TimeProvider
) {
    companion object {
        @JvmStatic
        fun isLocalCover(coverId: String): Boolean {
            return coverId.startsWith("local/")
        }
    }

    fun getRecentPackId(): String? = storage.getPackData("recent")?.packId

    fun getLocalPacks(): RecentPackData? = storage.loadPack()

    fun isRecentId(id: String): Boolean {
        return id == "recent"
    }

    /**
     * Each call reads and rewrites the whole pack, so the newest sticker ends up first and the
     * list never grows past merge's cap of 20.
     */
    fun addRecentSticker(lastSticker: StickerMessageData) {
        val sticker = getLocalPacks() ?: RecentPackData(context)

        val current = RecentPackData.RecentStickerData(
            lastSticker.id,
            lastSticker.setId,
            storage.resolveStickerKey(lastSticker)
        ).apply { lastUsed = clock.wallTimeMillis() }

        sticker.stickers = merge(current, sticker.stickers)
        storage.storePack(sticker)
    }
}
