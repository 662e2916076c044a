package com.yandex.messaging.ui.pollinfo

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

/**
 * Arguments of the poll info screen: the poll message (its chat and timestamp) and, for a poll
 * forwarded from elsewhere, the original message it came from.
 */
class PollInfoArguments(
    override val source: NavigationSource,
    val chatId: String,
    val timestamp: Long,
    val originalChatId: String? = null,
    val originalTimestamp: Long? = null
) : ArgumentsBase() {

    override val key get() = "Messaging.Arguments.Key.PollInfo"

    /** Reads back what [toBundle] wrote; the original message is absent unless both parts were written. */
    constructor(bundle: Bundle) : this(
        source = ArgumentsBase.fromBundle(bundle),
        chatId = ArgumentsBase.readString(bundle, KEY_CHAT_ID),
        timestamp = bundle.getLong(KEY_TIMESTAMP),
        originalChatId = bundle.getString(KEY_ORIGINAL_CHAT_ID),
        originalTimestamp = if (bundle.containsKey(KEY_ORIGINAL_TIMESTAMP)) bundle.getLong(KEY_ORIGINAL_TIMESTAMP) else null
    )

    fun toBundle(): Bundle = createBundle().apply {
        putString(KEY_CHAT_ID, chatId)
        putLong(KEY_TIMESTAMP, timestamp)
        if (originalChatId != null && originalTimestamp != null) {
            putString(KEY_ORIGINAL_CHAT_ID, originalChatId)
            putLong(KEY_ORIGINAL_TIMESTAMP, originalTimestamp)
        }
    }

    private companion object {
        const val KEY_CHAT_ID = "Messaging.PollInfo.ChatId"
        const val KEY_TIMESTAMP = "Messaging.PollInfo.Timestamp"
        const val KEY_ORIGINAL_CHAT_ID = "Messaging.PollInfo.OriginalChatId"
        const val KEY_ORIGINAL_TIMESTAMP = "Messaging.PollInfo.OriginalTimestamp"
    }
}
