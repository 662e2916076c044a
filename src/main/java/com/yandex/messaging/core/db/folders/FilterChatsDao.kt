/*
 * Stores the filter table and the filter-to-chat links. Each @Transaction helper clears rows and
 * then inserts the new ones, so the delete and the insert commit together or not at all.
 */
package com.yandex.messaging.core.db.folders

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface FilterChatsDao {

    @Query("DELETE FROM `filters`")
    fun deleteAllFilters()

    @Query("SELECT * FROM `filters`")
    fun getAllFilters(): List<FilterEntity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertFilters(entities: List<FilterEntity>)

    @Query("DELETE FROM `filter_chats_cross_ref` WHERE chat_id = :chatId")
    fun deleteChatFilterRefs(chatId: String)

    @Query("SELECT filter_id FROM `filter_chats_cross_ref` WHERE chat_id = :chatId")
    fun getFilterIdsForChat(chatId: String): List<String>

    @Query("SELECT chat_id FROM `filter_chats_cross_ref` WHERE filter_id = :filterId")
    fun getChatIdsForFilter(filterId: String): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatFilterRefs(entities: List<FilterChatsCrossRefEntity>)

    @Transaction
    fun replaceFilters(entities: List<FilterEntity>) {
        // The cascade also removes the rows in filter_chats_cross_ref and folder_filter_cross_ref
        // that point at these filters, and insertFilters does not put them back.
        deleteAllFilters()
        insertFilters(entities)
    }

    @Transaction
    fun replaceChatFilters(chatId: String, filterIds: List<String>) {
        deleteChatFilterRefs(chatId)
        // Each filter id becomes one link with this chat. An empty list leaves the chat with no
        // filters, and a repeated id ends up as a single row.
        insertChatFilterRefs(filterIds.map { FilterChatsCrossRefEntity(it, chatId) })
    }
}
