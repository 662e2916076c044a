/*
 * Screen state is either loading or a folder list with a pending-changes flag.
 */
package com.yandex.messaging.ui.settings.folder.mainFolderSettings

internal sealed interface MainFolderSettingsUiState {
    data object Loading : MainFolderSettingsUiState
    data class Content(
        val folders: List<FolderItemUiState>,
        val hasChanges: Boolean,
    ) : MainFolderSettingsUiState {
        /**
         * Set once from folders when the state is constructed.
         */
        val isEmpty: Boolean = folders.isEmpty()
    }
}
