/*
 * Immutable per-folder row data: identifier, display name and exclusion flag.
 */
package com.yandex.messaging.ui.settings.folder.mainFolderSettings

internal data class FolderItemUiState(
    val id: String,
    val name: String,
    val isExcluded: Boolean,
)
