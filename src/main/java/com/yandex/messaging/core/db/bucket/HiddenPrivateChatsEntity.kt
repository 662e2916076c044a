/*
 * One hidden-chats row: a user id and its hide timestamp.
 */
package com.yandex.messaging.core.db.bucket

data class HiddenPrivateChatsEntity(
    val userId: String,
    val hideTimestamp: Long
)
