/*
 * Keeps a moderation choice per chat and message timestamp in the message_moderation_user_choice
 * table through Room's blocking helper. The read returns a three-state Boolean, and the write runs
 * in a write transaction and returns the last inserted row id. Both methods bind the chat id at
 * position 1 and the timestamp at position 2, using the constants at the end of the file.
 */
package moderation.storage

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performBlocking
import kotlin.reflect.KClass

class ModerationChoiceDao(
    private val database: RoomDatabase,
) : ChatLastReadStore() {

    /**
     * Returns null when no row exists for the pair or the stored choice is NULL, true for any
     * nonzero choice and false for 0.
     */
    override fun isChatAllowed(chatId: String, messageTimestamp: Long): Boolean? =
        performBlocking(
            database,
            isReadOnly = true,
            inTransaction = false,
        ) { connection ->
            connection.prepare(
                "SELECT choice FROM message_moderation_user_choice WHERE chat_id = ? AND message_timestamp = ?"
            ).use { statement ->
                statement.bindText(TimestampKeyIndex, chatId)
                // Position 2 matches the message_timestamp placeholder, despite the constant's
                // name.
                statement.bindLong(ChoiceValueIndex, messageTimestamp)
                if (statement.step()) {
                    // isNull is checked first because reading a NULL column as a long yields 0,
                    // which would turn a missing choice into false.
                    val choice: Int? = if (statement.isNull(0)) null else statement.getLong(0).toInt()
                    choice?.let { it != 0 }
                } else {
                    // A null result keeps "nothing recorded" apart from an explicit false.
                    null
                }
            }
        }

    /**
     * Values go in by position (chat id, event time, then choice as 1 or 0), and whether a repeat
     * call replaces a row depends on the table's unique keys.
     */
    override fun upsertChoiceForCurrentModerationSessionOnly(
        chatId: String,
        eventTimeMillis: Long,
        choice: Boolean,
    ): Long =
        performBlocking(
            database,
            isReadOnly = false,
            inTransaction = true,
        ) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO message_moderation_user_choice VALUES (?, ?, ?)"
            ).use { statement ->
                statement.bindText(TimestampKeyIndex, chatId)
                statement.bindLong(ChoiceValueIndex, eventTimeMillis)
                // The third bind position is derived as 2 + 1 = 3.
                statement.bindLong(ChoiceValueIndex + 1, if (choice) 1 else 0)
                statement.step()
                getLastInsertedRowId(connection)
            }
        }

    companion object {
        // This DAO needs no type converters.
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

}

/**
 * Bind positions start at 1, so these are 1 and 2.
 */
private const val TimestampKeyIndex = 0 + 1
private const val ChoiceValueIndex = TimestampKeyIndex + 1
