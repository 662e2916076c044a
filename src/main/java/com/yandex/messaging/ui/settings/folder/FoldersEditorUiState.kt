/*
 * Holds the folder editor screen state and derives two flags from its items.
 */
package com.yandex.messaging.ui.settings.folder

data class FoldersEditorUiState(
    val items: List<FoldersItemEditorUiState> = emptyList(),
    val isEditMode: Boolean = false,
    val showMainFolderModal: Boolean = false,
    val maxLimitFolderCount: Int = 10,
) {

    /**
     * The main folder is not counted, so it never takes one of the maxLimitFolderCount slots.
     */
    private val customFolderCount = items.count { !it.isMainFolder }

    val canAddFolder: Boolean = customFolderCount < maxLimitFolderCount

    val hasCustomFolders: Boolean = customFolderCount > 0

}
