/*
 * Shows one folder page of the chat list, inflating its layout into the injected container view.
 * On creation it streams that folder's chats and the connection status into its own content
 * adapter. Both flows are launched in the base brick's listeners scope, so they run as long as
 * that scope does.
 */
package chatlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.admins.ConnectionStatusUseCase
import app.chat.admins.observeUnit
import app.folders4.ChatListItem2
import chat.pins.ChatListByFolderUseCase
import chat.pins.GetChatListModeUseCase
import com.yandex.messaging.R
import com.yandex.messaging.views.NoLimitRecycledViewPool
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ChatListFolderViewHolder @Inject constructor(
    @Named("view_holder_container_view")
    containerView: ViewGroup,
    private val getChatListByFolderKeyUseCase: ChatListByFolderUseCase,
    private val folderContentAdapter: ChatListFolderAdapter,
    private val getChatListModeUseCase: GetChatListModeUseCase,
    private val clientIsConnectedUseCase: ConnectionStatusUseCase,
    noLimitRecycledViewPool: NoLimitRecycledViewPool,
    scrollFrameRateReporter: ChatListScrollFramerate,
) : BaseChatListBrick(
    LayoutInflater.from(containerView.context).inflate(R.layout.msg_vh_chat_list, containerView, false),
    folderContentAdapter,
    noLimitRecycledViewPool,
    scrollFrameRateReporter
) {
    public override fun onCreate() {
        super.onCreate()
        // data must hold a ChatListItem2 when onCreate runs, or the cast throws. The item is used
        // as the folder key in the filter.
        val extra = data as ChatListItem2
        // Each emitted chat list replaces the adapter's content. The second filter argument is
        // always false here.
        getChatListByFolderKeyUseCase.observe(ChatListByFolderUseCase.Filters(extra, false)).onEach { chatList ->
            folderContentAdapter.updateChatList(chatList)
        }.launchIn(listeners)
        // Compact mode is read once at creation and not observed, so a later change is not picked
        // up by this holder.
        folderContentAdapter.setChatListLoading(getChatListModeUseCase.isCompactModeEnabled())
        observeUnit(clientIsConnectedUseCase).onEach { isConnected: Boolean ->
            folderContentAdapter.setFolderLoading(isConnected)
        }.launchIn(listeners)
    }
}
