package com.yandex.messaging.core.db.folders

import app.query.EntityInsertionAdapter
import app.sqlite.SqlCursor

/**
 * A duplicate filter and chat pair replaces the old row; with only key columns the end state is
 * the same.
 */
public class FilterChatsCrossRefReplaceAdapter :
    EntityInsertionAdapter<FilterChatsCrossRefEntity>() {
    protected override fun reporter() =
        "INSERT OR REPLACE INTO `filter_chats_cross_ref` (`filter_id`,`chat_id`) VALUES (?,?)"

    protected override fun bind(statement: SqlCursor, entity: FilterChatsCrossRefEntity) {
        statement.bindString(1, entity.filterId)
        statement.bindString(2, entity.chatId)
    }
}
