/*
 * Runs the merged phone-contact query on a read-only connection and maps its three output columns
 * into PhoneContactEntity values, in the order the SQL returns them.
 */
package com.yandex.messaging.core.db.contacts

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

internal class PhoneContactsQueryImpl(
    private val __db: RoomDatabase
) : PhoneContactsQuery() {
    /**
     * Passes the same SQL text as the declaration, with no bound arguments.
     */
    override fun getContacts(): List<PhoneContactEntity> {
        return performBlocking(__db, true, false) { connection ->
            queryPhoneContacts("""
        SELECT phoneId, userId, shownName
        FROM (
            SELECT -- remote contacts
                remotes_phone_id AS phoneId,
                user_id AS userId,
                COALESCE(remotes_contact_name, display_name) AS shownName
            FROM remote_contacts
                INNER JOIN users ON user_id = remotes_user_id
            WHERE remotes_deleted = 0 AND deleted != 1

            UNION ALL

            SELECT phoneId, userId, shownName -- 'invites'
            FROM (
                SELECT
                    locals_last_time_contacted,
                    locals_phone_id AS phoneId,
                    NULL AS userId,
                    locals_display_name AS shownName
                FROM local_contacts
                WHERE locals_phone_id IS NOT NULL
                    AND locals_display_name IS NOT NULL
                    AND locals_deleted = 0
                    AND locals_phone_id NOT IN (SELECT remotes_phone_id FROM remote_contacts WHERE remotes_deleted = 0)
                ORDER BY locals_last_time_contacted DESC
            )
        )
        GROUP BY phoneId
        ORDER BY shownName
        LIMIT 6000
    """, connection)
        }
    }

    companion object {
        /**
         * No converters are needed because the three columns are plain text.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Steps through every row until none are left, so an empty result becomes an empty list,
         * and closes the statement in finally.
         */
        private fun queryPhoneContacts(query: String, connection: SQLiteConnection): List<PhoneContactEntity> {
            val statement = connection.prepare(query)
            try {
                // The indexes are fixed to the outer SELECT order phoneId, userId, shownName, so
                // reordering that list would swap fields without any error.
                val _cursorIndexOfPhoneId = 0
                val _cursorIndexOfUserId = 1
                val _cursorIndexOfShownName = 2
                val _result = mutableListOf<PhoneContactEntity>()
                while (statement.step()) {
                    val _tmpPhoneId: String
                    _tmpPhoneId = statement.getText(_cursorIndexOfPhoneId)
                    val _tmpUserId: String?
                    if (statement.isNull(_cursorIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = statement.getText(_cursorIndexOfUserId)
                    }
                    val _tmpShownName: String
                    // For remote rows shownName is the contact name, or the user's display name
                    // when that is NULL, through COALESCE.
                    _tmpShownName = statement.getText(_cursorIndexOfShownName)
                    val _item = PhoneContactEntity(_tmpPhoneId, _tmpUserId, _tmpShownName)
                    _result.add(_item)
                }
                return _result
            } finally {
                statement.close()
            }
        }
    }
}
