/*
 * Reads and writes the remote_contacts table through Room-generated queries and two hand-written
 * helpers built on them. upsert picks insert or update by looking up the phone id, and
 * deleteContact checks a (user id, phone id) pair before deleting by user id. Neither helper is
 * marked @Transaction, so the lookup and the write run as separate statements.
 */
package com.yandex.messaging.core.db.contacts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
abstract class RemoteContactDao {

    @Query(
        """
        DELETE
        FROM remote_contacts
    """
    )
    abstract fun deleteAll(): Int

    @Query(
        """
        SELECT *
        FROM remote_contacts
    """
    )
    abstract fun getAll(): List<RemoteContactEntity>

    /**
     * With IGNORE, a contact whose phone id already exists under the unique index is skipped, and
     * the call returns -1 instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @JvmSuppressWildcards
    abstract fun insert(contact: RemoteContactEntity): Long

    @Query(
        """
        SELECT *
        FROM remote_contacts
        WHERE user_id = :id
    """
    )
    abstract fun getById(id: String): RemoteContactEntity?

    @Query(
        """
        SELECT user_id
        FROM remote_contacts
        WHERE user_id = :userId AND phone_id = :phoneId
    """
    )
    abstract fun findId(userId: String, phoneId: String): String?

    @Query(
        """
        DELETE
        FROM remote_contacts
        WHERE user_id = :id
    """
    )
    abstract fun deleteById(id: String): Int

    @Update
    abstract fun update(contact: RemoteContactEntity): Int

    @Query(
        """
        SELECT row_id
        FROM remote_contacts
        WHERE phone_id = :phoneId
    """
    )
    abstract fun findRowId(phoneId: String): Long?

    // Inserts the contact, or updates the row with the same phone id; returns true when a row was updated.
    fun upsert(contact: RemoteContactEntity): Boolean {
        val existingRowId = findRowId(contact.phoneId)
        return if (existingRowId == null) {
            insert(contact)
            false
        } else {
            // update matches on the row_id primary key, so the stored row id replaces the incoming
            // one; e.g. a contact with rowId null whose phone id sits at row 7 is written to row
            // 7.
            update(contact.copy(rowId = existingRowId))
            true
        }
    }

    /**
     * Returns the user id after deleting by it when the pair exists; otherwise returns null and
     * deletes nothing.
     */
    fun deleteContact(userId: String, phoneId: String): String? {
        return findId(userId, phoneId)?.also {
            deleteById(it)
        }
    }

    companion object {
    }
}
