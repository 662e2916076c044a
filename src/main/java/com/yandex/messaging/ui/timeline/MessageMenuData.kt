/*
 * Holds what a message's context menu needs to act on one timeline message: its ids, timestamp,
 * refs, attached file, chat, the original message when forwarded, and forward or thread-header
 * flags.
 */
package com.yandex.messaging.ui.timeline

import com.yandex.messaging.internal.LocalMessageRef

data class MessageMenuData(
    /** internal message id */
    val internalId: Long,

    /** message timestamp */
    val timestamp: Long?,

    /** local message ref */
    val localMessageRef: LocalMessageRef?,

    /** message history id */
    val messageHistoryId: Long?,

    val hostMessageHistoryId: Long?,

    val fileId: String?,

    val filename: String?,

    val chatId: String,

    val originalMessageTimestamp: Long?,

    val originalMessageChatId: String?,
    val isForward: Boolean,
    val isThreadHeader: Boolean
)
