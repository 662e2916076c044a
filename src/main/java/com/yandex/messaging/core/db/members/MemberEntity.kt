/*
 * Maps the members table, keyed on chat id and user id together, so a user appears at most once
 * per chat. Indexes on sort_order and internal_chat_id serve ordering and per-chat lookups.
 */
package com.yandex.messaging.core.db.members

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "members",
    indices = [
        Index("sort_order"),
        Index("internal_chat_id")
    ], primaryKeys = ["internal_chat_id", "user_id"]
)
data class MemberEntity(
        // 0 is inserted as NULL, so the database assigns the order
        @ColumnInfo(name = "sort_order")
        val sortOrder: Long = 0,
        @ColumnInfo(name = "internal_chat_id")
        val internalChatId: Long,
        @ColumnInfo(name = "user_id")
        val userId: String,
        val flags: Long)
