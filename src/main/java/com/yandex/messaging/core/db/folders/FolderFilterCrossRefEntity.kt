/*
 * Links a folder to a filter and marks whether the filter is inclusive. The primary key allows one
 * row per filter in a folder, so a filter is never both inclusive and exclusive there. Deleting a
 * folder or filter cascades to its links, a folder key change cascades too, and RESTRICT rejects
 * changing the filter_id of a filter that still has links. The filter_id index covers lookups by
 * filter.
 */
package com.yandex.messaging.core.db.folders

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "folder_filter_cross_ref",
    primaryKeys = ["folder_id", "organization_id", "filter_id"],
    foreignKeys = [
        ForeignKey(
            entity = FolderEntity::class,
            parentColumns = ["id", "organization_id"],
            childColumns = ["folder_id", "organization_id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = FilterEntity::class,
            parentColumns = ["filter_id"],
            childColumns = ["filter_id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.RESTRICT
        )
    ],
    indices = [Index(value = ["filter_id"])]
)
data class FolderFilterCrossRefEntity(
    @ColumnInfo(name = "folder_id")
    val folderId: String,
    @ColumnInfo(name = "organization_id")
    val organizationId: Long,
    @ColumnInfo(name = "filter_id")
    val filterId: String,
    val inclusive: Boolean
)
