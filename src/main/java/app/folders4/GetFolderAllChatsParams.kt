package app.folders4

/**
 * What the add-chats screen searches for: the query (blank lists the organization's chats) and the
 * chats the folder already includes, which a blank query lists as well.
 */
data class GetFolderAllChatsParams(
    val query: String,
    val includedChatIds: Set<String>,
)
