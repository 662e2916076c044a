package app.folders4

/**
 * Key for custom folder chat list
 */
data class CustomFolderKey(val folderId: String, val organizationId: Long) : ChatListItem2
