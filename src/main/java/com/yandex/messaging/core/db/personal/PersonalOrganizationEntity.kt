/*
 * Room row type for the organizations table, one row per organization.
 */
package com.yandex.messaging.core.db.personal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows are keyed by organization_id, so inserting an id that is already stored conflicts.
 * organizationRights is the only field that can be reassigned after construction.
 */
@Entity(tableName = "organizations")
data class PersonalOrganizationEntity(
    @PrimaryKey
    @ColumnInfo(name = "organization_id")
    val organizationId: Long,

    @ColumnInfo(name = "organization_name")
    val organizationName: String,

    @ColumnInfo(name = "registration_status")
    val registrationStatus: String,

    @ColumnInfo(name = "is_public")
    val isPublic: Boolean,

    @ColumnInfo(name = "is_guest")
    val isGuest: Boolean,

    @ColumnInfo(name = "organization_rights")
    var organizationRights: Long,

    @ColumnInfo(name = "disabled")
    val disabled: Boolean
)
