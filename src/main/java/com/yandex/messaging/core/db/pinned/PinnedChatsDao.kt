/*
 * Room access to pinned chats, which are stored as chat ids with a sort position, and read back in
 * that order.
 */
package com.yandex.messaging.core.db.pinned

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import util.Assertions

@Dao
interface PinnedChatsDao {

    /**
     * The returned ids are sorted by ascending chats_order, so the lowest position comes first.
     */
    @Query("SELECT chat_id FROM pinned_chats ORDER BY chats_order ASC")
    fun getAllChatIds(): Array<String>?

    fun getAll(): Array<String> = getAllChatIds() ?: emptyArray()

    /**
     * Gives null when the chat is not pinned.
     */
    @Query("SELECT chats_order FROM pinned_chats WHERE chat_id = :chatId")
    fun getChatsOrder(chatId: String): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chat: PinnedChatsEntity): Long

    /**
     * Each entity goes through its own insert call. Under REPLACE, an existing row with the same
     * chat_id or the same chats_order is removed first.
     */
    fun insertAll(chats: List<PinnedChatsEntity>) {
        chats.forEach {
            // insert returns -1 when no row was written, and the assertion reports that case.
            Assertions.assertTrue(insert(it) != -1L)
        }
    }

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM pinned_chats")
    fun deleteAll(): Int
}
