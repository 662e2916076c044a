/*
 * Shows one folder's chat list by feeding a multi-section adapter from flows started in onCreate:
 * organization, personal info, connection status, channel discovery and the folder's chats. Every
 * collector is launched in the brick's listeners scope. onResume refreshes banners and the folder
 * empty state and starts a user-suggestion load. onConfigurationChanged refreshes the empty state
 * again. When chats, discovered channels or suggestions arrive non-empty, the startup timing mark
 * for the attached screen is recorded.
 */
package chatlist

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.admins.ConnectionStatusUseCase
import app.chat.admins.observeUnit
import app.folders4.ChatListItem2
import app.startup.StartupTimings
import chat.pins.ChatListByFolderUseCase
import chat.pins.GetChatListModeUseCase
import app.support.activity
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.GetUserSuggestUseCase
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.views.NoLimitRecycledViewPool
import organization.GetCurrentOrganizationUseCase
import discovery.ChannelDiscoveryTracker
import app.common.AtomicReferenceDelegate as JobDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject
import javax.inject.Named

internal class ChatListItemBrick @Inject constructor(
    @param:Named("view_holder_container_view") containerView: ViewGroup,
    private val getChatListByFolderKeyUseCase: ChatListByFolderUseCase,
    private val chatListMultiAdapter: ChatListMultiAdapter,
    private val scrollFrameRateReporter: ChatListScrollFramerate,
    private val getChatListModeUseCase: GetChatListModeUseCase,
    private val currentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val getPersonalInfoUseCase: GetPersonalInfoUseCase,
    private val clientIsConnectedUseCase: ConnectionStatusUseCase,
    private val getUserSuggestUseCase: GetUserSuggestUseCase,
    private val getDiscoveryUseCase: DiscoveryChatsUseCase,
    private val channelsDiscoveryLogger: ChannelDiscoveryTracker,
    noLimitRecycledViewPool: NoLimitRecycledViewPool
) : BaseChatListBrick(
    LayoutInflater.from(containerView.context).inflate(R.layout.msg_vh_chat_list, containerView, false),
    chatListMultiAdapter,
    noLimitRecycledViewPool,
    scrollFrameRateReporter
) {
    /**
     * Starts at DEFAULT_ID and then takes each value emitted by the organization flow in onCreate.
     */
    private var lastOrganizationId: Long = PersonalUserData.Organization.DEFAULT_ID
    /**
     * Held through JobDelegate; each onResume assigns it the suggestion job that resume launched.
     */
    private var usersSuggestJob: Job? by JobDelegate()

    override fun onCreate() {
        super.onCreate()
        // The adapter's initial loading state follows whether compact mode is enabled.
        chatListMultiAdapter.setChatListLoading(getChatListModeUseCase.isCompactModeEnabled())

        currentOrganizationUseCase.observeUnit()
            .onEach {
                // The same emitted value goes to setChatCount and is kept as lastOrganizationId.
                chatListMultiAdapter.setChatCount(it)
                lastOrganizationId = it
            }
            .launchIn(listeners)

        getPersonalInfoUseCase.observeUnit()
            .onEach { chatListMultiAdapter.setPersonalInfo(it) }
            .launchIn(listeners)

        clientIsConnectedUseCase.observeUnit()
            .onEach { chatListMultiAdapter.setBannersVisible(it) }
            .launchIn(listeners)

        getDiscoveryUseCase.loadChats()
            .onEach { showChannels(it.data, it.source) }
            .launchIn(listeners)

        // data is cast to ChatListItem2, so the brick must be bound to such an item before
        // onCreate, or the cast throws.
        getChatListByFolderKeyUseCase.observe(
            ChatListByFolderUseCase.Filters(data as ChatListItem2)
        ).onEach {
            if (it.isNotEmpty()) StartupTimings.markActivityScreenAttached()
            // Keep the first visible item at the same offset after the list is updated
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val topPosition = layoutManager.findViewByPosition(firstVisiblePosition)?.let { view ->
                layoutManager.getDecoratedTop(view)
            } ?: 0
            chatListMultiAdapter.updateChatList(it) {
                layoutManager.scrollToPositionWithOffset(firstVisiblePosition, topPosition)
            }
        }.launchIn(listeners)

        // Attached after the flows start and detached in onDestroy.
        channelsDiscoveryLogger.attachRecyclerView(recyclerView)
    }

    private fun showChannels(channels: Array<DiscoveryChatsUseCase.DiscoveryChatData>, source: String?) {
        if (channels.isNotEmpty()) StartupTimings.markActivityScreenAttached()
        // The logger receives the channels and their source before the adapter shows them.
        channelsDiscoveryLogger.setItems(channels, source)
        chatListMultiAdapter.updateDiscoveryItems(channels)
    }

    override fun onDestroy() {
        super.onDestroy()
        channelsDiscoveryLogger.detach()
    }

    override fun onResume() {
        super.onResume()
        chatListMultiAdapter.refreshBanners()
        chatListMultiAdapter.refreshFolderEmptyState()
        // Each resume launches a fresh load in listeners. The result goes to the adapter even when
        // it is empty; only the timing mark depends on it being non-empty.
        usersSuggestJob = listeners.launch {
            val suggests = getUserSuggestUseCase.execute(GetUserSuggestUseCase.Source.ChatList)
            if (suggests.isNotEmpty()) {
                StartupTimings.markActivityScreenAttached()
            }
            chatListMultiAdapter.updateUsersSuggestions(suggests)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        chatListMultiAdapter.refreshFolderEmptyState()
    }

    /**
     * Replaces the base empty list with the adapter's banners.
     */
    override fun getItems() = chatListMultiAdapter.getBanners()

    /**
     * Runs from the base constructor, so it reads only itemView, which the base has already set.
     */
    override fun configureRecyclerView(recyclerView: RecyclerView) {
        val activity = itemView.activity
        recyclerView.addItemDecoration(DividerDecoration(activity))
    }

}
