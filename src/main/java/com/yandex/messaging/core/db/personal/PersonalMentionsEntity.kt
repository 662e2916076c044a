/*
 * Immutable value holding a row id, chat id, message timestamp and thread flag.
 */
package com.yandex.messaging.core.db.personal

data class PersonalMentionsEntity(
    val rowId: Long,
    val chatId: String,
    val messageTimestamp: Long,
    val isThread: Boolean,
)
