/*
 * Reorders the user's sticker packs. It first calls clearPackOrder and resetPackIndices, then
 * visits the given ids in sequence, passing each through the same three setters. Each reorder call
 * creates a fresh UserPackReorderer, so the pack counter and the running sticker offset both start
 * at 0. Subclasses supply the actual queries and updates. Duplicate ids in the array are processed
 * once per occurrence.
 */
package com.yandex.messaging.core.db.stickers

import android.database.Cursor

abstract class StickerUserPackDao {

    protected abstract fun clearPackOrder()

    protected abstract fun resetPackIndices()

    abstract fun queryPackOrder(): Cursor

    abstract fun queryUserPacks(): Cursor

    protected abstract fun getPackStickerCount(packId: String): Int

    protected abstract fun setPackOrderStart(packId: String, stickerOffset: Long, packOrder: Long): Long

    protected abstract fun setPackStickersStart(packId: String, stickerOffset: Long, packOrder: Long): Long

    protected abstract fun setPackOrderEnd(packId: String, stickerOffset: Long, packOrder: Long): Long

    open fun reorderUserPacks(orderedPackIds: Array<String>) {
        UserPackReorderer().reorder(orderedPackIds)
    }

    // Walks the packs in order, giving each an order number and a running sticker offset.
    private inner class UserPackReorderer {
        private var packOrder: Long = 0
        private var stickerOffset: Long = 0

        /**
         * Each pack takes one offset slot plus its sticker count. The count is read after
         * setPackStickersStart has run. Example with pack A holding 3 stickers and pack B holding
         * 2: A gets start 0, end 1 and order 0. B gets start 4, end 5 and order 1. The offset
         * finishes at 7.
         */
        private fun reorderPack(packId: String) {
            setPackOrderStart(packId, stickerOffset, packOrder)
            setPackStickersStart(packId, stickerOffset, packOrder)
            stickerOffset += 1L
            val stickerCount = getPackStickerCount(packId)
            setPackOrderEnd(packId, stickerOffset, packOrder)
            stickerOffset += stickerCount.toLong()
            packOrder += 1L
        }

        fun reorder(orderedPackIds: Array<String>) {
            clearPackOrder()
            resetPackIndices()
            for (packId in orderedPackIds) {
                reorderPack(packId)
            }
        }
    }
}
