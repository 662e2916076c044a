package com.yandex.messaging.core.db.folders

import app.query.EntityInsertionAdapter
import app.sqlite.SqlCursor

/**
 * An existing filter and chat pair is kept unchanged and the duplicate insert is skipped without
 * error.
 */
public class FilterChatsCrossRefIgnoreAdapter :
    EntityInsertionAdapter<FilterChatsCrossRefEntity>() {
    protected override fun reporter() =
        "INSERT OR IGNORE INTO `filter_chats_cross_ref` (`filter_id`,`chat_id`) VALUES (?,?)"

    protected override fun bind(statement: SqlCursor, entity: FilterChatsCrossRefEntity) {
        statement.bindString(1, entity.filterId)
        statement.bindString(2, entity.chatId)
    }
}
