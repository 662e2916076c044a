/*
 * Describes one folder row in the editor. An item counts as the main folder only when its id
 * equals the same marker string that createMainFolder assigns.
 */
package com.yandex.messaging.ui.settings.folder

data class FoldersItemEditorUiState(
    val id: String,
    val organizationId: Long,
    val title: String,
    val sortOrder: Int,
    val isFixed: Boolean,
) {

    val isMainFolder: Boolean = id == "MAIN_FOLDER"

    companion object {

        /**
         * The main folder is built with an empty title, sortOrder -1 and isFixed set to true.
         */
        fun createMainFolder(organizationId: Long) = FoldersItemEditorUiState(
            id = "MAIN_FOLDER",
            organizationId = organizationId,
            title = "",
            sortOrder = -1,
            isFixed = true)

    }

}
