/*
 * Row type for the main folder, with one row per organization id, holding a set of excluded folder
 * ids stored in one column that defaults to "[]".
 */
package com.yandex.messaging.core.db.folders

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "main_chat_folders",
    primaryKeys = ["organization_id"]
)
data class MainFolderEntity(
    @ColumnInfo(name = "organization_id")
    val organizationId: Long,
    @ColumnInfo(name = "excluded_folders", defaultValue = "[]")
    val excludedFolderIds: Set<String>
)
