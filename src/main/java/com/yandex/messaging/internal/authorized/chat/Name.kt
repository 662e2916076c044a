/*
 * Holds a display name with its colour key, optional avatar URL, square-avatar flag and a SQLite
 * condition.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.sqlite.SqliteCondition

data class Name(
    val point: SqliteCondition,
    val name: String,
    val colorKey: String,
    val avatarUrl: String?,
    val needSquareAvatar: Boolean
)
