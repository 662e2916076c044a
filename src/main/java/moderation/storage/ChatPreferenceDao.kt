/*
 * Reads and writes a per-chat approval flag in the chat_preferences table through Room's blocking
 * helper. The upsert runs in a write transaction and returns the last inserted row id. The lookup
 * runs read-only and outside a transaction. Both share the bind positions declared at the end of
 * the file.
 */
package moderation.storage

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performBlocking
import kotlin.reflect.KClass

class ChatPreferenceDao(
    private val database: RoomDatabase,
) : ChatPreferenceSource() {

    /**
     * Values go in by position in the table's column order, and the middle column is always
     * written as 0; INSERT OR REPLACE deletes any row conflicting on a unique key before
     * inserting.
     */
    override fun upsertChatPreference(chatId: String, approvedByMe: Boolean): Long =
        performBlocking(
            database,
            isReadOnly = false,
            inTransaction = true,
        ) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO chat_preferences VALUES (?, 0, ?)"
            ).use { statement ->
                statement.bindText(KeyIndex, chatId)
                // SQLite has no boolean type, so the flag is stored as 1 or 0 in the third column.
                statement.bindLong(ValueIndex, if (approvedByMe) 1 else 0)
                statement.step()
                getLastInsertedRowId(connection)
            }
        }

    override fun isApprovedByMe(chatId: String): Boolean =
        performBlocking(
            database,
            isReadOnly = true,
            inTransaction = false,
        ) { connection ->
            connection.prepare(
                "SELECT approved_by_me FROM chat_preferences WHERE chat_id = ?"
            ).use { statement ->
                statement.bindText(KeyIndex, chatId)
                // step() returns false when no row matches, so an unknown chat reads as not
                // approved.
                if (statement.step()) {
                    statement.getLong(0).toInt() != 0
                } else {
                    false
                }
            }
        }

    companion object {
        // This DAO needs no type converters.
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

}

/**
 * SQLite bind positions start at 1, so KeyIndex is 1 and ValueIndex is 2.
 */
private const val KeyIndex = 0 + 1
private const val ValueIndex = KeyIndex + 1
