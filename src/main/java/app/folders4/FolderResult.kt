/*
 * Reads the folder id and organization id of a ChatListItem2 only when it is a CustomFolderKey;
 * every other item gives null.
 */
package app.folders4

val ChatListItem2.folderIdOrNull: String?
    inline get() = when(this) {
        is MainFolderKey -> null
        is CustomFolderKey -> folderId
        else -> null
    }

val ChatListItem2.organizationIdOrNull: Long?
    inline get() = when(this) {
        is MainFolderKey -> null
        is CustomFolderKey -> organizationId
        else -> null
    }
