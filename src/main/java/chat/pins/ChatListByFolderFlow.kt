/*
 * Provides the main folder's preview chat list as a flow on the use-case dispatcher. It re-emits
 * only when the sequence of chat ids changes, so updates that touch other item fields but keep the
 * same ids in the same positions are dropped.
 */
package chat.pins

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import app.folders4.MainFolderKey
import chatlist.ChatListItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import messaging.presenters.areSameLists

class ChatListByFolderFlow @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getChatListByFolderKeyUseCase: ChatListByFolderUseCase,
) : ListenableFlow<Unit, List<ChatListItem>>(coroutineContext = dispatchers.useCaseDispatcher()) {

    /**
     * The Unit params are ignored, and every collection observes the same fixed filter.
     */
    override fun createFlow(params: Unit): Flow<List<ChatListItem>> {
        return getChatListByFolderKeyUseCase.observe(
            ChatListByFolderUseCase.Filters(
                folderKey = MainFolderKey,
                isPreview = true
            )
        )
            .distinctUntilChanged { oldList, newList -> haveSameChatIds(oldList, newList) }
    }

    /**
     * A true result makes distinctUntilChanged drop the new list, so only the chatId values are
     * compared.
     */
    private fun haveSameChatIds(oldList: List<ChatListItem>, newList: List<ChatListItem>): Boolean {
        return areSameLists(oldList.map { it.chatId }, newList.map { it.chatId })
    }
}
