/*
 * Room insert adapter that writes a filter-chat link with INSERT OR REPLACE, so a conflicting pair
 * is deleted and written again.
 */
package com.yandex.messaging.core.db.folders

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class FilterChatsCrossRefReplaceAdapter :
    EntityInsertAdapter<FilterChatsCrossRefEntity>() {
    protected override fun createQuery() =
        "INSERT OR REPLACE INTO `filter_chats_cross_ref` (`filter_id`,`chat_id`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: FilterChatsCrossRefEntity) {
        // filter_id binds to the first placeholder and chat_id to the second, matching the column
        // list.
        statement.bindText(1, entity.filterId)
        statement.bindText(2, entity.chatId)
    }
}
