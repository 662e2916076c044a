/*
 * Resolves a chat request to a chat id on the io dispatcher. An existing-chat request already
 * carries the id, while any other request waits for its chat component and reads the id from that
 * component's persistent chat.
 */
package app.chat.requests

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import javax.inject.Inject

class ChatDataUseCase @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    dispatchers: CoroutineDispatchers,
) : BaseUseCase<ChatRequest, String>(
    dispatcher = dispatchers.io()
) {

    override suspend fun execute(params: ChatRequest): String = fetchChat(params)

    protected suspend fun fetchChat(chatRequest: ChatRequest): String =
        if (chatRequest is ExistingChatRequest) {
            chatRequest.getChatId()
        } else {
            // Suspends until the component manager hands over a component for this request.
            chatScopeBridge.awaitChatComponent(chatRequest)
                .persistentChat().chatId
        }
}
