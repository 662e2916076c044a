/*
 * Room insert adapter that writes folder-filter links with INSERT OR REPLACE, so a link with the
 * same folder, organization and filter is overwritten.
 */
package com.yandex.messaging.core.db.folders

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class FolderFilterCrossRefReplaceAdapter :
    EntityInsertAdapter<FolderFilterCrossRefEntity>() {
    protected override fun createQuery() =
        "INSERT OR REPLACE INTO `folder_filter_cross_ref` (`folder_id`,`organization_id`,`filter_id`,`inclusive`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: FolderFilterCrossRefEntity) {
        statement.bindText(1, entity.folderId)
        statement.bindLong(2, entity.organizationId)
        statement.bindText(3, entity.filterId)
        // inclusive is stored as an integer, 1 for true and 0 for false.
        statement.bindLong(4, if (entity.inclusive) 1L else 0L)
    }
}
