package com.yandex.messaging.core.db.folders

import app.query.EntityInsertionAdapter
import app.sqlite.SqlCursor

/**
 * Replace semantics: a row with the same folder, organization and filter is overwritten, so
 * inclusive can flip in place.
 */
public class FolderFilterCrossRefReplaceAdapter :
    EntityInsertionAdapter<FolderFilterCrossRefEntity>() {
    protected override fun reporter() =
        "INSERT OR REPLACE INTO `folder_filter_cross_ref` (`folder_id`,`organization_id`,`filter_id`,`inclusive`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SqlCursor, entity: FolderFilterCrossRefEntity) {
        statement.bindString(1, entity.folderId)
        statement.bindLong(2, entity.organizationId)
        statement.bindString(3, entity.filterId)
        // SQLite has no boolean type; inclusive is stored as 1 or 0.
        statement.bindLong(4, if (entity.inclusive) 1L else 0L)
    }
}
