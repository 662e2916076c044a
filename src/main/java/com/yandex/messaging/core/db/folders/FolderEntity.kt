/*
 * Row type for chat folders. The composite key (id, organization_id) lets the same folder id exist
 * once per organization, and included and excluded chat ids are sets stored in one column each,
 * defaulting to "[]".
 */
package com.yandex.messaging.core.db.folders

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "chat_folders",
    primaryKeys = ["id", "organization_id"]
)
data class FolderEntity(
    val id: String,
    val name: String,
    @ColumnInfo(name = "organization_id")
    val organizationId: Long,
    @ColumnInfo(name = "sort_order")
    val sortOrder: Int,
    @ColumnInfo(name = "folder_icon")
    val folderIcon: Int,
    @ColumnInfo(name = "included_chats", defaultValue = "[]")
    val includedChatIds: Set<String>,
    @ColumnInfo(name = "excluded_chats", defaultValue = "[]")
    val excludedChatIds: Set<String>
)
