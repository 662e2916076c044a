/*
 * Carries what the poll option screen needs: the message's chat id and timestamp, an optional
 * original chat id and timestamp, and the answer id. It converts these to and from a Bundle using
 * matching string keys.
 */
package app.poll

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class PollOptionInfoArguments(
    override val source: NavigationSource,
    val chatId: String,
    val timestamp: Long,
    val originalChatId: String?,
    val originalTimestamp: Long?,
    val answerId: Int,
) : ArgumentsBase() {
    /**
     * The original timestamp is read only when its key exists, because getLong would otherwise
     * give 0 instead of null.
     */
    constructor(bundle: Bundle) : this(
        readSource(bundle),
        readString(bundle, "message_chat_id"),
        readLong(bundle, "message_timestamp"),
        bundle.getString("original_message_chat_id"),
        if (bundle.containsKey("original_message_timestamp")) bundle.getLong("original_message_timestamp") else null,
        readInt(bundle, "answer_id"),
    )

    override val key = "Messaging.Arguments.Key.PollOptionInfo"

    fun navigationSource() = source

    fun toBundle() = createBundle().apply {
        putString("message_chat_id", chatId)
        putLong("message_timestamp", timestamp)

        // Optional values are written only when they are non-null, so the constructor reads an
        // absent key back as null.
        originalChatId?.let { putString("original_message_chat_id", it) }
        originalTimestamp?.let { putLong("original_message_timestamp", it) }

        putInt("answer_id", answerId)
    }
}
