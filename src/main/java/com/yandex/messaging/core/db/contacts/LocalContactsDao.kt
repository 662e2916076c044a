/*
 * Declares the queries that track each device contact's sync state in local_contacts through three
 * flags: dirty until markSynced clears it, uploaded together with the phone id given to
 * markSynced, and deleted as a soft flag that purgeDeleted later turns into real row removal.
 * updateContact and unmarkDeleted bring a flagged row back.
 */
package com.yandex.messaging.core.db.contacts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocalContactsDao {
    /**
     * A second insert with an existing upload id, the primary key, aborts with a constraint error
     * instead of replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(contact: LocalContactEntity): Long

    @Query("UPDATE local_contacts SET locals_deleted=1 WHERE locals_upload_id=:uploadId")
    fun markDeleted(uploadId: String): Int
    
    @Query("UPDATE local_contacts SET locals_deleted=0 WHERE locals_upload_id=:uploadId")
    fun unmarkDeleted(uploadId: String): Int

    @Query("UPDATE local_contacts SET locals_dirty=0, locals_uploaded=1, locals_phone_id=:phoneId  WHERE locals_upload_id=:uploadId")
    fun markSynced(uploadId: String, phoneId: String?): Int

    @Query("UPDATE local_contacts SET locals_deleted=1 WHERE locals_deleted != 1")
    fun markAllDeleted(): Int

    fun markDeletedExcept(excludedUploadIds: List<String>): Int

    /**
     * An empty list spares nothing, so it goes to markAllDeleted rather than building an IN list
     * with no placeholders.
     */
    fun markDeletedExcluding(exclude: List<String>): Int {
        return if (exclude.isEmpty()) {
            markAllDeleted()
        } else {
            markDeletedExcept(exclude)
        }
    }

    @Query("DELETE FROM local_contacts WHERE locals_deleted=1")
    fun purgeDeleted(): Int

    @Query("DELETE FROM local_contacts")
    fun deleteAll(): Int

    @Query("SELECT * FROM local_contacts")
    fun getAll(): List<LocalContactEntity>

    @Query("SELECT * FROM local_contacts WHERE locals_deleted = 0 AND locals_dirty != 0")
    fun getDirty(): List<LocalContactEntity>

    /**
     * Also clears the deleted flag and sets dirty, so an edited row comes back live and is picked
     * up by getDirty.
     */
    @Query("UPDATE local_contacts SET locals_display_name=:displayName, locals_phone=:phone, locals_last_time_contacted=:lastTimeContacted, locals_deleted=0, locals_dirty=1 WHERE locals_upload_id=:uploadId")
    fun updateContact(uploadId: String, phone: String?, displayName: String?, lastTimeContacted: Long): Int

    /**
     * Phone ids of synced rows now flagged deleted; rows synced with a null phone id never appear.
     */
    @Query("SELECT locals_phone_id FROM local_contacts  WHERE locals_uploaded=1 AND locals_deleted != 0 AND locals_phone_id IS NOT NULL")
    fun getPhoneIdsToRemove(): List<String>

    @Query("UPDATE local_contacts SET locals_last_time_contacted=:lastTimeContacted WHERE locals_upload_id=:uploadId")
    fun updateLastTimeContacted(uploadId: String, lastTimeContacted: Long): Int

    @Query("SELECT * FROM local_contacts WHERE locals_phone_id = :phoneId AND locals_deleted = 0 ORDER BY locals_last_time_contacted DESC, locals_lookup_id")
    fun findByPhoneId(phoneId: String): LocalContactEntity?

    fun insertContact(
        phone: String,
        displayName: String?,
        lastTimeContacted: Long,
        systemId: Long,
        lookupId: String,
        uploadId: String
    ) = insert(
        LocalContactEntity(
            uploadId = uploadId,
            systemId = systemId,
            displayName = displayName,
            phone = phone,
            phoneId = null,
            lastTimeContacted = lastTimeContacted,
            dirty = true,
            deleted = false,
            lookupId = lookupId
        )
    )
}
