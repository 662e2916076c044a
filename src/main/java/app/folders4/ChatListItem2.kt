package app.folders4

/**
 * Key of a chat-list folder: the main folder ([MainFolderKey]) or a custom one ([CustomFolderKey]).
 */
interface ChatListItem2
