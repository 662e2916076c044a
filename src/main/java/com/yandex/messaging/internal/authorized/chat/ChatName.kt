package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.sqlite.SqliteCondition

/**
 * A chat's name and icon as read at one storage snapshot (ChatInfoProvider.createSnapshot); canDiff is false for
 * private chats.
 */
data class ChatName(
    val snapshot: SqliteCondition,
    val title: String,
    val chatId: String,
    val iconUri: String?,
    val canDiff: Boolean,
)
