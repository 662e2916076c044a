/*
 * Holds one thread's view row: unseen count, optional first unseen row, hidden and member flags,
 * sort time, and parent links.
 */
package com.yandex.messaging.core.db.chats

data class ThreadViewEntity(
    val threadInternalId: Long,
    val threadId: String,
    val unseenCount: Int,
    val firstUnseenRow: Int?,
    val isHidden: Boolean,
    val isMember: Boolean,
    val sortTime: Long,
    val parentInternalId: Long,
    val parentMessageTimestamp: Long,
)
