package com.yandex.messaging.ui.folders.selectDialog

/**
 * Holds one folder row for the select dialog, including its selection flag.
 */
internal data class FolderItem(
    val id: String,
    val name: String,
    val organizationId: Long,
    val sortOrder: Int,
    val isSelected: Boolean,
)
