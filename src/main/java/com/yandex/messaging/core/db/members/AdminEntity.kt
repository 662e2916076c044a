/*
 * Holds one admin row: a user in a chat with a sort position, where AdminDaoImpl stores 0 as NULL.
 */
package com.yandex.messaging.core.db.members

import androidx.room.ColumnInfo

data class AdminEntity(
    @ColumnInfo(name = "sort_order")
    val sortOrder: Long = 0,
    @ColumnInfo(name = "internal_chat_id")
    val internalChatId: Long,
    @ColumnInfo(name = "user_id")
    val userId: String,
)
