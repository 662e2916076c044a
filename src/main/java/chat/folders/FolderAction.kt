/*
 * Describes a folder action: creating a folder, optionally preset with a chat, or editing an
 * existing one.
 */
package chat.folders

sealed interface FolderAction {
    data class CreateFolder(
        val predefinedChat: String? = null,
    ) : FolderAction
    data class EditFolder(
        val folderId: String,
        val organizationId: Long,
    ) : FolderAction
}
