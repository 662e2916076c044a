/*
 * Declares only abstract members: reads and writes for sticker packs, the stickers in each pack,
 * and the user's own ordered list of pack ids, which can be cleared as a whole.
 */
package com.yandex.messaging.core.db.stickers

/**
 * Sticker packs, their stickers and the user's own pack list.
 */
abstract class StickerDao {
    abstract fun getStickerPack(packId: String): StickerPackEntity?
    abstract fun getStickerText(stickerId: String, packId: String): String?
    abstract fun getStickers(packId: String?): List<StickerEntity>
    abstract fun getUserPackIds(): Array<String>
    abstract fun getNonLocalPackIds(): Array<String>
    abstract fun insertSticker(sticker: StickerEntity)
    abstract fun insertStickerPack(stickerPack: StickerPackEntity)
    abstract fun insertUserPack(userPackId: String, order: Int)
    abstract fun deletePack(packId: String)
    abstract fun deleteStickers(packId: String)
    abstract fun deleteAllUserPacks()
}
