/*
 * Holds the immutable screen state; isListEmpty is recomputed from listItems on each read rather
 * than stored.
 */
package chat.folders

internal data class CreateEditFolderUiState(
    val isEditMode: Boolean,
    val folderName: String = "",
    val listItems: List<FolderItem> = emptyList(),
    val showConfirmButton: Boolean = false,
    val canCloseScreen: Boolean = true
) {
    val isListEmpty: Boolean get() = listItems.isEmpty()
}
