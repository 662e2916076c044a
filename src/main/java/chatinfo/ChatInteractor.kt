/*
 * Shows chat details as a brick. On attach it records a shown event for the root view, then gives
 * the view controller a flag and a callback that reopens this chat's timeline with search open.
 * The chat id is read from the arguments once, at construction.
 */
package chatinfo

import analytics.NavigationSource
import app.bricks.BaseBrick
import app.navigation3.Router
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.analytics.ViewShownLogger
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import javax.inject.Inject

class ChatInteractor @Inject constructor(
    private val chatInfoUi: ChatInfoUi,
    arguments: ChatInfoArguments,
    private val viewController: ChatInfoViewController,
    private val viewShownLogger: ViewShownLogger,
    private val router: Router,
) : BaseBrick() {
    private val chatId: String = arguments.chatId
    /**
     * Derived once, because the chat id never changes for this instance, so the flag always
     * matches it.
     */
    private val isNamespacedChat: Boolean = ChatNamespaces.isGroupChatId(chatId)

    override fun getChatInfoUi(): ChatInfoUi {
        return chatInfoUi
    }

    override fun onAttach() {
        super.onAttach()
        viewShownLogger.logShown(chatInfoUi.root, "chatinfo", chatId)
        viewController.bind(isNamespacedChat, ::openChatWithSearch)
    }

    private fun openChatWithSearch() {
        router.openTimelineDefaults(
            ChatOpenArguments(
                NavigationSource.ChatInfo,
                ChatIdMapper.forChatId(chatId),
                openSearch = true,
            )
        )
    }
}
