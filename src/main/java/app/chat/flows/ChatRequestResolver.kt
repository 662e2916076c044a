/*
 * Resolves a chat request to a user id. A special private request yields its userId directly.
 * Other special requests take addresseeId from the first emission of the chat event source.
 * Non-special requests yield null.
 */
package app.chat.flows

import app.chat.admins.SuspendAction
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ChatIdMapper as ChatRequestUtils
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.internal.ChatEventSource
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

class ChatRequestResolver @Inject constructor(
    private val getChatInfoUseCase: ChatEventSource
) : SuspendAction<ChatRequest, String?> {

    override suspend fun process(input: ChatRequest): String? {
        val supported = ChatRequestUtils.isSpecial(input)
        return if (supported) {
            if (input is PrivateChatRequest) {
                input.userId
            } else {
                val result = getChatInfoUseCase.observe(input).firstOrNull()
                result?.valueOrNull?.addresseeId
            }
        } else {
            null
        }
    }
}
