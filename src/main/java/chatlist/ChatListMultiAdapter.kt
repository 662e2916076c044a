/*
 * Stacks five child adapters in one list: banners, folder empty state, chat rows, user suggestions
 * and discovery. Each public method forwards data to one or two children, and several updates also
 * set a flag on the empty-state adapter, so it reacts to chat list, discovery, suggestion and
 * visibility changes together.
 */
package chatlist

import app.chatlist.adapters.EmptyChatListBannerAdapter
import app.chatlist.adapters.UserCarouselAdapter
import com.yandex.alicekit.core.views.ConcatenatedAdapter
import com.yandex.messaging.internal.storage.UserProfile as UserProfile2
import com.yandex.messaging.ui.chatlist.banner.ChatListBannerAdapter
import app.ui.discovery.DiscoveryAdapter
import javax.inject.Inject

class ChatListMultiAdapter @Inject constructor(
    private val chatListBannerAdapter: ChatListBannerAdapter,
    private val usersSuggestionAdapter: UserCarouselAdapter,
    private val discoveryAdapter: DiscoveryAdapter,
    private val chatListAdapter: ChatListRowsAdapter,
    private val folderEmptyStateAdapter: EmptyChatListBannerAdapter,
) : ConcatenatedAdapter() {
    /**
     * The order of addAdapter calls fixes the row order on screen.
     */
    init {
        addAdapter(chatListBannerAdapter)
        addAdapter(folderEmptyStateAdapter)
        addAdapter(chatListAdapter)
        addAdapter(usersSuggestionAdapter)
        addAdapter(discoveryAdapter)
    }

    /**
     * Returns the banner adapter's current banner names.
     */
    fun getBanners() = chatListBannerAdapter.bannerNames

    fun refreshBanners() {
        chatListBannerAdapter.rebuildBanners()
    }

    fun refreshFolderEmptyState() {
        folderEmptyStateAdapter.notifyDataSetChanged()
    }

    /**
     * The commit callback is handed to the rows adapter's submitChatList.
     */
    fun updateChatList(chatList: List<ChatListItem>, commitCallback: () -> Unit) {
        // An empty list sets the empty state's search-active flag; the list size is passed as the
        // banner folder index, so three chats give index 3.
        folderEmptyStateAdapter.setSearchActive(chatList.isEmpty())
        chatListBannerAdapter.setFolderIndex(chatList.size)
        chatListAdapter.submitChatList(chatList, commitCallback)
    }

    fun setChatListLoading(loading: Boolean) {
        chatListAdapter.setLoading(loading)
    }

    fun updateDiscoveryItems(data: Array<DiscoveryChatsUseCase.DiscoveryChatData>) {
        discoveryAdapter.setItems(data)
        // An empty discovery array sets the synced flag to true.
        folderEmptyStateAdapter.setSynced(data.isEmpty())
    }

    /**
     * One visibility flag goes to both the banner screen state and the empty state's connected
     * flag.
     */
    fun setBannersVisible(visible: Boolean) {
        chatListBannerAdapter.setScreenVisible(visible)
        folderEmptyStateAdapter.setConnected(visible)
    }

    fun setChatCount(chatCount: Long) {
        // The chat count is passed to setOrganizationId.
        chatListBannerAdapter.setOrganizationId(chatCount)
    }

    fun setPersonalInfo(personalInfo: UserProfile2?) {
        chatListBannerAdapter.setOrganizationStorage(personalInfo)
    }

    fun updateUsersSuggestions(guids: Array<String>?) {
        usersSuggestionAdapter.setGuids(guids)
        // The flag is true only for a non-null empty array: null gives false, as does any
        // non-empty array.
        folderEmptyStateAdapter.setInitialized(guids != null && guids.isEmpty())
    }
}
