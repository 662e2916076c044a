package app.chat.flows

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import javax.inject.Inject

class ChatScopeLoader @Inject constructor(

    dispatchers: CoroutineDispatchers,

    private val chatScopeBridge: ChatComponentManager

) : BaseUseCase<ChatRequest, Any?>(dispatchers.q()) {

    /**
     * Suspends until the chat component for this request is available, then returns the result of
     * binding its analytics logger.
     */
    protected suspend fun loadChatState(request: ChatRequest): Any? {
        return chatScopeBridge.awaitChatComponent(request).analyticsLogger().fetchFirstOrganization()
    }

    override suspend fun execute(request: ChatRequest): Any? {
        return loadChatState(request)
    }
}
