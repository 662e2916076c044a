package com.yandex.messaging.internal

import android.os.Parcelable
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize

/**
 * A message as the server knows it: its timestamp (in microseconds) within a chat; the chat may
 * be left out where it is implied.
 */
@Parcelize
data class ServerMessageRef(
    val timestamp: Long,
    val chatId: String? = null,
) : Parcelable {

    // Chat first, as most callers write it; other parameter names keep named calls unambiguous.
    constructor(inChat: String?, at: Long) : this(at, inChat)

    /** The chat id, for refs that must carry one; throws when there is none. */
    val requiredChatId: String
        get() = checkNotNull(chatId) { "message ref without chat id" }

    /** timestamp is in microseconds, e.g. 1_500_000 gives 1_500 ms. */
    val timestampMillis: Long
        get() = TimeUnit.MICROSECONDS.toMillis(timestamp)
}
