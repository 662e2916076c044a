package app.folders4

/** The custom folder's id; the main folder has none. */
fun ChatListItem2.getFolderIdOrNull(): String? = (this as? CustomFolderKey)?.folderId

/** The custom folder's organization; the main folder follows the current organization, so none. */
fun ChatListItem2.getOrganizationIdOrNull(): Long? = (this as? CustomFolderKey)?.organizationId
