package com.yandex.messaging.core.db.contacts

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * uploaded defaults to false, so a newly built entity counts as not yet uploaded unless set
 * otherwise.
 *
 * One row per uploaded local contact, keyed by uploadId; the dirty, deleted and uploaded flags
 * drive which rows are synced, purged or reported for removal.
 */
@Entity(tableName = "local_contacts")
data class LocalContactEntity(
    @PrimaryKey @ColumnInfo(name = "locals_upload_id") val uploadId: String,
    @ColumnInfo(name = "locals_system_id") val systemId: Long,
    @ColumnInfo(name = "locals_uploaded") val uploaded: Boolean = false,
    @ColumnInfo(name = "locals_display_name") val displayName: String?,
    @ColumnInfo(name = "locals_phone") val phone: String,
    // set together with the uploaded flag once the contact is synced
    @ColumnInfo(name = "locals_phone_id") val phoneId: String?,
    @ColumnInfo(name = "locals_last_time_contacted") val lastTimeContacted: Long,
    // local contact was modified and has to be synced again
    @ColumnInfo(name = "locals_dirty") val dirty: Boolean,
    @ColumnInfo(name = "locals_deleted") val deleted: Boolean,
    @ColumnInfo(name = "locals_lookup_id") val lookupId: String,
)
