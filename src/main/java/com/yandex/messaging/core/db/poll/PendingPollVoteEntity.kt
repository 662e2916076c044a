/*
 * Holds one pending poll vote; both forward fields may be null.
 */
package com.yandex.messaging.core.db.poll

data class PendingPollVoteEntity(
    val messageTimestamp: Long,
    val chatId: String,
    val choices: Int,
    val operationType: Int,
    val forwardMessageTimestamp: Long?,
    val forwardChatId: String?
)
