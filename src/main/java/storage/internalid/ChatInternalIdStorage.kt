package storage.internalid

import androidx.room.Dao

/**
 * Chat id to internal id mapping (table stable_chat_internal_id). [getInternalId] reads 0 when the
 * chat has no internal id yet.
 */
@Dao
abstract class ChatInternalIdStorage {
    abstract fun getInternalId(chatId: String): Long

    abstract fun setInternalId(chatId: String, internalId: Long)
}
