/*
 * Holds the folder tab strip's UI state.
 */
package app.folders

data class FolderTabsState(
    val items: List<FolderTabsItem> = emptyList(),
    val currentFolderIndex: Int = 0,
    val selectedFolderForMenu: FolderTabsItem? = null,
    val folderToDelete: FolderTabsItem? = null,
    val maxFoldersCount: Int = 10,
) {
    /**
     * Main-folder items are not counted, so 10 custom folders against a limit of 10 gives false.
     */
    internal val canAddFolder: Boolean by lazy {
        items
            .count { !it.isMainFolder }
            .let { it < maxFoldersCount }
    }
}
