/*
 * Defines the merged contact list read for display: remote contacts joined to their users, plus
 * local invite contacts, with one row per phone id.
 */
package com.yandex.messaging.core.db.contacts

import android.annotation.SuppressLint
import androidx.room.Dao
import androidx.room.Query

@Dao
abstract class PhoneContactsQuery {
    internal companion object

    /**
     * Invites are named local rows with a phone id that are not deleted and whose phone id has no
     * live remote contact; the union is grouped to one row per phone id, sorted by shown name and
     * cut at 6000 rows.
     */
    @SuppressLint("RoomWarnings.CURSOR_MISMATCH")
    @Query(
        """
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
    """
    )
    abstract fun getContacts(): List<PhoneContactEntity>
}
