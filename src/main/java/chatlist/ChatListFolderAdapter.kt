/*
 * Shows an empty-folder banner above the chat rows in one concatenated adapter. updateChatList
 * drives both child adapters, and the loading setters forward a flag to one child each.
 */
package chatlist

import app.chatlist.adapters.EmptyChatListBannerAdapter
import com.yandex.alicekit.core.views.ConcatenatedAdapter
import javax.inject.Inject

class ChatListFolderAdapter @Inject constructor(
    private val chatListAdapter: ChatListRowsAdapter,
    private val folderEmptyStateAdapter: EmptyChatListBannerAdapter,
) : ConcatenatedAdapter() {
    /**
     * Adapters are added in display order, so the banner comes before the rows.
     */
    init {
        addAdapter(folderEmptyStateAdapter)
        addAdapter(chatListAdapter)
        folderEmptyStateAdapter.setDismissed(false)
    }

    fun updateChatList(chatList: List<ChatListItem>, commitCallback: () -> Unit = {}) {
        // An empty list turns the banner's search-active flag on; any non-empty list turns it off.
        folderEmptyStateAdapter.setSearchActive(chatList.isEmpty())
        chatListAdapter.submitChatList(chatList, commitCallback)
    }

    fun setChatListLoading(loading: Boolean) {
        chatListAdapter.setLoading(loading)
    }

    fun setFolderLoading(folderLoading: Boolean) {
        // The folder loading flag is passed to setConnected.
        folderEmptyStateAdapter.setConnected(folderLoading)
    }
}
