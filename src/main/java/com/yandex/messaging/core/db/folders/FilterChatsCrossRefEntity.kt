/*
 * Links filters to chats, with one row per (filter id, chat id) pair under the composite primary
 * key. Both foreign keys cascade, so deleting a filter or chat removes its links and changing its
 * key rewrites them. This means FilterChatsDao.replaceFilters clears every link as well.
 */
package com.yandex.messaging.core.db.folders

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.yandex.messaging.core.db.chats.ChatEntity

@Entity(
    tableName = "filter_chats_cross_ref",
    primaryKeys = ["filter_id", "chat_id"],
    foreignKeys = [
        ForeignKey(
            entity = FilterEntity::class,
            parentColumns = ["filter_id"],
            childColumns = ["filter_id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = ChatEntity::class,
            parentColumns = ["row_id"],
            childColumns = ["chat_id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
data class FilterChatsCrossRefEntity(
    @ColumnInfo(name = "filter_id")
    val filterId: String,
    @ColumnInfo(name = "chat_id")
    val chatId: String
)
