/*
 * Identifies one folder by its id and organization id, the composite primary key of chat_folders.
 */
package com.yandex.messaging.core.db.folders

data class FolderKey(
    val folderId: String,
    val organizationId: Long
)
