/*
 * Defines the items shown for a folder's contents: filter entries and three kinds of chat entries,
 * each keyed by a string id.
 */
package chat.folders

import android.graphics.drawable.Drawable

internal sealed interface FolderItem {
    val id: String

    /**
     * Groups the chat variants so that a mapper can return any of them as one type, separate from
     * filters.
     */
    sealed interface ChatItem : FolderItem

    /**
     * Only this variant carries a display name, an avatar and the square-avatar flag; the other
     * chat kinds hold just the id.
     */
    data class RegularChatItem(
        override val id: String,
        val chatName: String?,
        val avatar: Drawable?,
        val needSquareAvatar: Boolean,
    ) : ChatItem

    data class SavedMessagesChatItem(
        override val id: String,
    ) : ChatItem

    data class HiddenChatItem(
        override val id: String,
    ) : ChatItem

    data class FilterItem(
        override val id: String,
        val name: String,
        val avatarUri: String,
    ) : FolderItem
}
