package app.chatthreads

import analytics.NavigationSource
import chatlist.ChatInfoRouteParams
import com.yandex.messaging.ui.threadlist.ThreadListArguments

/**
 * One-shot events of the chats/threads container (written from ChatThreadsContainerContent, which
 * handles them): Content opens the chat list tab, Loading the thread list tab, Blocked goes to the
 * chat component with its request (the FAB).
 */
internal sealed class AddChatFolderUiState {

    class Content(val screen: ChatInfoRouteParams) : AddChatFolderUiState()

    class Loading(val screen: ThreadListArguments) : AddChatFolderUiState()

    class Blocked(val request: NavigationSource) : AddChatFolderUiState()
}
