package app.chat.flows

import app.chat.admins.SuspendAction
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ChatRequestUtils
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.internal.ChatEventSource
import kotlinx.coroutines.flow.G
import javax.inject.Inject

class ChatRequestResolver @Inject constructor(
    private val getChatInfoUseCase: ChatEventSource
) : SuspendAction<ChatRequest, String?> {

    /**
     * Unsupported requests give null without a lookup; private requests give their addressee
     * directly.
     */
    override suspend fun process(input: ChatRequest): String? {
        val supported = ChatRequestUtils.isSupportedRequest(input)
        return if (supported) {
            if (input is PrivateChatRequest) {
                input.addresseeId
            } else {
                // Other requests need a chat info lookup, and a missing result or value gives
                // null.
                val result = getChatInfoUseCase.getChatInfo(input).G()
                result?.getValueOrNull()?.addresseeId
            }
        } else {
            null
        }
    }
}
