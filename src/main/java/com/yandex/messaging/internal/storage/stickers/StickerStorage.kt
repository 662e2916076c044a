/*
 * Stores sticker packs and the user's pack order through two sticker DAOs. Packs from the server
 * (PackData) and the local recent pack (RecentPackData) are saved the same way. Inside a
 * transaction, the pack's stickers and pack row are deleted, then inserted again with each
 * sticker's position index. The read methods build the models back from these rows and return null
 * when the pack or its stickers are missing. The pack order lives in its own table and is replaced
 * as a whole when it changes. Only reorderPacks notifies the registered listeners.
 */
package com.yandex.messaging.internal.storage.stickers

import android.content.Context

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.stickers.StickerDao
import com.yandex.messaging.core.db.stickers.StickerEntity
import com.yandex.messaging.core.db.stickers.StickerPackEntity
import com.yandex.messaging.core.db.stickers.StickerUserPackDao
import com.yandex.messaging.core.net.entities.StickerPacksData.PackData
import com.yandex.messaging.core.net.entities.StickerPacksData.StickerData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.sqlite.SqliteCondition

import util.functional.IntentFactory
import app.collections3.ListenerSet

import javax.inject.Inject

class StickerStorage @Inject constructor(
    private val appDatabase: AppDatabase,
    private val context: Context
) {

    private val stickerDao: StickerDao by lazy { appDatabase.stickerDao }

    private val packDao: StickerUserPackDao by lazy { appDatabase.stickerUserPackDao }

    private val listeners = ListenerSet<StickerStorageListener>()

    fun addListener(listener: StickerStorageListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: StickerStorageListener) {
        listeners.remove(listener)
    }

    /**
     * Returns only packs saved from server data (isLocal false), so the recent pack is left out.
     */
    fun getPackIds(): Array<String> {
        return stickerDao.getNonLocalPackIds()
    }

    fun savePacks(packs: Array<PackData>) {
        appDatabase.runInTransaction {
            for (pack in packs) {
                writePackData(pack)
            }
        }
    }

    /**
     * The recent pack's id comes from a fresh RecentPackData. Null means that pack has no stored
     * stickers. A missing addedTimestamp becomes lastUsed 0.
     */
    fun loadPack(): RecentPackData? {
        val result = RecentPackData(context)
        val entities = stickerDao.getStickers(result.packId)
        if (entities.isEmpty()) {
            return null
        }
        val stickers = ArrayList<RecentPackData.RecentStickerData>(entities.size)
        for (e in entities) {
            val sticker = RecentPackData.RecentStickerData(e.id, e.originalPackId, e.text)
            sticker.lastUsed = e.addedTimestamp ?: 0L
            stickers.add(sticker)
        }
        result.stickers = stickers
        return result
    }

    /**
     * Null if the pack row is missing or the pack has no stickers. Stickers come back in the order
     * the DAO returns them.
     */
    fun getPackData(packId: String): PackData? {
        val packEntity = stickerDao.getStickerPack(packId)
        if (packEntity == null) {
            return null
        }
        val stickerEntities = stickerDao.getStickers(packId)
        if (stickerEntities.isEmpty()) {
            return null
        }
        val result = PackData()
        result.title = packEntity.title
        result.description = packEntity.description
        result.coverId = packEntity.coverId
        result.packId = packEntity.id
        val stickers: MutableList<StickerData> =
            ArrayList(stickerEntities.size)
        for (e in stickerEntities) {
            val sticker = StickerData()
            sticker.stickerId = e.id
            sticker.text = e.text
            stickers.add(sticker)
        }
        result.stickers = stickers.toTypedArray()
        return result
    }

    /**
     * A pack with no cover and no stickers is skipped, so any rows already stored for it stay as
     * they are. Otherwise a missing cover becomes the first sticker: stickers [a, b] with no
     * coverId gives coverId a. packId must not be null.
     */
    private fun writePackData(pack: PackData) {
        val stickers = pack.stickers
        if (pack.coverId == null) {
            if (stickers == null || stickers.isEmpty()) {
                return
            }
            pack.coverId = stickers[0].stickerId
        }
        stickerDao.deleteStickers(pack.packId!!)
        stickerDao.deletePack(pack.packId!!)

        stickerDao.insertStickerPack(toPackEntity(pack))
        if (stickers != null) {
            var i = 0
            // The loop counter is stored as the sticker's position, so stickers [a, b, c] get 0, 1
            // and 2.
            for (sd in stickers) {
                stickerDao.insertSticker(toStickerEntity(i, pack, sd))
                i++
            }
        }
    }

    fun storePack(pack: RecentPackData) {
        appDatabase.runInTransaction {
            writePack(pack)
        }
    }

    /**
     * Same replace-by-delete pattern as writePackData, but the pack is marked local. Each sticker
     * keeps its originalPackId and lastUsed time.
     */
    private fun writePack(pack: RecentPackData) {
        val stickers = pack.stickers

        stickerDao.deleteStickers(pack.packId)
        stickerDao.deletePack(pack.packId)

        stickerDao.insertStickerPack(toPackEntityFromModel(pack))
        var i = 0
        for (sd in stickers) {
            stickerDao.insertSticker(toStickerEntityFromModel(i, pack, sd))
            i++
        }
    }

    fun getPackOrder(): Array<String> {
        return stickerDao.getUserPackIds()
    }

    fun resolveStickerKey(data: StickerMessageData): String? {
        return stickerDao.getStickerText(data.id, data.setId)
    }

    /**
     * Hands the block to appDatabase.runIfReadyToReadLocked, and the block receives this storage
     * as its argument.
     */
    fun runReadLocked(block: IntentFactory): Any? {
        return appDatabase.runIfReadyToReadLocked { block.apply(this@StickerStorage) }
    }

    val snapshot: SqliteCondition
        /**
         * @see AppDatabase.takeSnapshot
         */
        get() = appDatabase.takeSnapshot()

    fun createStickerCursor(): StickerPacksCursor {
        val packCursor = packDao.queryUserPacks()
        val orderCursor = packDao.queryPackOrder()
        return StickerPacksCursor(packCursor, orderCursor, context)
    }

    /**
     * Compares the arrays element by element, so an equal order writes nothing and returns false.
     * Example: stored [a, b] and new [b, a] deletes all rows, inserts b at 0 and a at 1, and
     * returns true. An empty stored order skips the delete.
     */
    fun updatePackOrderIfChanged(userPackIds: Array<String>): Boolean {
        val oldOrder = getPackOrder()
        if (!userPackIds.contentEquals(oldOrder)) {
            // stored order differs, replace it
            appDatabase.runInTransaction {
                if (oldOrder.isNotEmpty()) {
                    stickerDao.deleteAllUserPacks()
                }
                for (i in userPackIds.indices) {
                    stickerDao.insertUserPack(userPackIds[i], i)
                }
            }
            return true
        }
        return false
    }

    /**
     * Listeners are notified on every call, even when the stored order did not change.
     */
    fun reorderPacks(packOrderedIds: Array<String>) {
        updatePackOrderIfChanged(packOrderedIds)
        packDao.reorderUserPacks(packOrderedIds)
        notifyListeners()
    }

    private fun notifyListeners() {
        for (l in listeners) {
            l.onChanged()
        }
    }

    /**
     * A null title is stored as an empty string, while a null description is kept as null.
     */
    private fun toPackEntity(pd: PackData): StickerPackEntity {
        return StickerPackEntity(
            id = pd.packId!!,
            coverId = pd.coverId,
            title = pd.title.orEmpty(),
            description = pd.description,
            isLocal = false
        )
    }

    private fun toPackEntityFromModel(pd: RecentPackData): StickerPackEntity {
        return StickerPackEntity(
            id = pd.packId,
            coverId = pd.coverId,
            title = pd.title,
            description = "",
            isLocal = true
        )
    }

    fun toStickerEntity(
        index: Int, pack: PackData,
        sticker: StickerData
    ): StickerEntity {
        // A server sticker's own pack is also its original pack, and it gets no added timestamp.
        return StickerEntity(sticker.stickerId!!, pack.packId!!, pack.packId!!, sticker.text, index, null)
    }

    fun toStickerEntityFromModel(
        index: Int, pack: RecentPackData,
        sticker: RecentPackData.RecentStickerData
    ): StickerEntity {
        return StickerEntity(
            sticker.stickerId, pack.packId, sticker.originalPackId, sticker.text, index,
            sticker.lastUsed
        )
    }

    interface StickerStorageListener {
        fun onChanged()
    }
}
