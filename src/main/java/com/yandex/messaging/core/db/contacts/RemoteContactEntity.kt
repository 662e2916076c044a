/*
 * Row type for remote_contacts, with one row per phone id under the unique index on phone_id,
 * which RemoteContactDao.upsert relies on to find an existing row.
 */
package com.yandex.messaging.core.db.contacts

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "remote_contacts",
    indices = [Index(value = ["phone_id"], unique = true)]
)
data class RemoteContactEntity(
    @PrimaryKey
    @ColumnInfo(name = "row_id")
    val rowId: Long?,
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "phone_id")
    val phoneId: String,
    @ColumnInfo(name = "was_deleted")
    val deleted: Boolean,
    @ColumnInfo(name = "contact_name")
    val contactName: String?
)
