/*
 * Fetches the first organization known to a chat's component, as a one-shot use case whose execute
 * delegates to loadChatState.
 */
package app.chat.flows

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import javax.inject.Inject

class ChatScopeLoader @Inject constructor(

    dispatchers: CoroutineDispatchers,

    private val chatScopeBridge: ChatComponentManager

) : BaseUseCase<ChatRequest, OrganizationInfo?>(dispatchers.q()) {

    suspend fun loadChatState(request: ChatRequest): OrganizationInfo? {
        // Suspends until the request's chat component is available, then asks its analyticsLogger;
        // the result may be null.
        return chatScopeBridge.awaitChatComponent(request).analyticsLogger().fetchFirstOrganization()
    }

    override suspend fun execute(request: ChatRequest): OrganizationInfo? {
        return loadChatState(request)
    }
}
