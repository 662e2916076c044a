/*
 * Holds one rights integer for a user in a chat. The composite key on chat id and user id allows
 * only one row per pair.
 */
package com.yandex.messaging.core.db.members

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "member_rights", primaryKeys = ["internal_chat_id", "user_id"])
data class MemberRightsEntity(
        @ColumnInfo(name = "internal_chat_id")
        val internalChatId: Long,
        @ColumnInfo(name = "user_id")
        val userId: String,
        val rights: Int
)
