/*
 * Room insert adapter that writes a filter-chat link with INSERT OR IGNORE, so an already stored
 * pair stays untouched.
 */
package com.yandex.messaging.core.db.folders

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class FilterChatsCrossRefIgnoreAdapter :
    EntityInsertAdapter<FilterChatsCrossRefEntity>() {
    protected override fun createQuery() =
        "INSERT OR IGNORE INTO `filter_chats_cross_ref` (`filter_id`,`chat_id`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: FilterChatsCrossRefEntity) {
        // Indices are 1-based and follow the column order in the query.
        statement.bindText(1, entity.filterId)
        statement.bindText(2, entity.chatId)
    }
}
