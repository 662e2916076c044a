package moderation.storage

import androidx.room.Dao

/** The user's moderation choices per chat and message time. */
@Dao
abstract class ChatLastReadStore {
    /** Null when no choice is stored for the chat at that time. */
    abstract fun isChatAllowed(chatId: String, messageTimestamp: Long): Boolean?

    abstract fun upsertChoiceForCurrentModerationSessionOnly(
        chatId: String,
        eventTimeMillis: Long,
        choice: Boolean,
    ): Long
}
