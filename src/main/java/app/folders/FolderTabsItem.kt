/*
 * Models one folder tab with its unread, mention and mute status, plus a fixed main-folder
 * instance.
 */
package app.folders

data class FolderTabsItem(
    val id: String,
    val name: String,
    val unreadChatsCount: Int = 0,
    val hasMentions: Boolean = false,
    val mute: Boolean = false,
    val organizationId: Long? = null,
) {
    companion object {
        val mainFolder: FolderTabsItem
            get() =
                FolderTabsItem(
                    id = "main_folder",
                    name = "",
                )
    }

    /**
     * Any item without an organization also counts as the main folder, whatever its id.
     */
    val isMainFolder: Boolean
        get() = id == "main_folder" || organizationId == null
}
