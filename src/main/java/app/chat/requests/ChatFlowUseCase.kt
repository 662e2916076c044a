/*
 * Exposes the stored state of one chat, picked by a ChatRequest, as a Flow, using the
 * ListenableFlow base class on the default dispatcher. createFlow only forwards to observeRequest,
 * which asks the chat component manager for that chat's storage stream.
 */
package app.chat.requests

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ChatFlowUseCase @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    dispatchers: CoroutineDispatchers
) : ListenableFlow<ChatRequest, PersistentChat>(dispatchers.default) {

    public override fun createFlow(
        params: ChatRequest
    ): Flow<PersistentChat> {
        // Both entry points yield the same stream, and observeRequest can also be called directly.
        return observeRequest(params = params)
    }

    fun observeRequest(
        params: ChatRequest
    ): Flow<PersistentChat> {
        return chatScopeBridge.observeChatStorage(params)
    }
}
