/*
 * Manages the user's sticker pack list: setPacks replaces the whole list, and the reads return the
 * ids or check whether one pack is present.
 */
package com.yandex.messaging.core.db.bucket

abstract class UserStickerPacksDao {
    abstract fun containsPack(packId: String): Boolean

    fun hasPack(packId: String): Boolean = containsPack(packId)

    abstract fun getAllPackIds(): Array<String>

    protected abstract fun insertAll(packs: List<UserStickerPackEntity>)

    protected abstract fun clear()

    fun setPacks(packIds: Array<String>) {
        // Clearing first means the new array fully replaces the old list rather than adding to it.
        clear()
        // The position in the array becomes the pack's order
        val entities = packIds.mapIndexed { index, packId -> UserStickerPackEntity(index, packId) }
        insertAll(entities.toList())
    }
}
