/*
 * Holds the dialog's folder list and create-button flag; by default the list is empty and the
 * button is shown.
 */
package com.yandex.messaging.ui.folders.selectDialog

internal data class SelectFolderUiState(
    val folders: List<FolderItem> = emptyList(),
    val shouldShowCreateFolderButton: Boolean = true
)
