/*
 * Turns one chat id string into a live ChatListItem stream for folder lists. The id is first
 * mapped to a ChatRequest. A saved-messages stream decides which kind of item is emitted: saved
 * messages, a hidden chat, or a regular chat whose name and avatar keep updating.
 */
package app.folders4

import app.chat.admins.ListenableFlow
import app.chat.flows.ChatPersonalAccessUseCase
import app.chat.flows.DisplayNameFlowUseCase
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

class ChatDisplayDataUseCase @Inject constructor(
    private val isSavedMessagesUseCase: ChatPersonalAccessUseCase,
    private val getChatDisplayDataUseCase: DisplayNameFlowUseCase,
    private val cacheStorage: MessengerCacheStorage,
    dispatchers: CoroutineDispatchers
) : ListenableFlow<String, ChatListItem>(dispatchers.io) {

    override fun createFlow(params: String) = observeChatDisplay(params)

    private fun buildChatFlow(
        chatId: String,
        chatRequest: ChatRequest
    ): Flow<ChatListItem> {
        // Requests name and avatar data sized by the avatar_size_32 dimension resource, so every
        // regular item carries a 32-size avatar.
        return getChatDisplayDataUseCase.observe(
            DisplayNameFlowUseCase.Params(
                chatRequest,
                R.dimen.avatar_size_32
            )
        ).map {
            ChatListItem.RegularChatItem(chatId, it.chatName, it.avatar, it.needSquareAvatar)
        }
    }

    protected fun observeChatDisplay(chatId: String): Flow<ChatListItem> {
        // The id is parsed and turned back into a string before mapping, and the resulting
        // ChatRequest feeds both the saved-messages check and the display-name stream.
        val chatRequest = ChatIdMapper.fromChatId(ChatId.parse(chatId).toString())
        // transformLatest cancels the previous branch, including a running emitAll of display
        // data, whenever the saved-messages stream emits again, so a chat that becomes saved
        // messages stops sending regular items.
        return isSavedMessagesUseCase.observe(chatRequest).transformLatest { isSavedMessages ->
            when {
                isSavedMessages == true -> emit(ChatListItem.SavedMessagesItem(chatId))
                // The disabled check runs only when the saved-messages stream emits, so a later
                // change in disabled state shows up only after its next emission.
                cacheStorage.isChatDisabled(chatId) -> emit(ChatListItem.HiddenChatItem(chatId))
                else -> emitAll(buildChatFlow(chatId, chatRequest))
            }
        }
    }
}
