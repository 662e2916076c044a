/*
 * Streams, per ChatRequest, the ticks of the time provider that belongs to the chat's current
 * component.
 */
package app.di.factories

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.*

class GetTranslationStatusUseCase @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val chatScopeBridge: ChatComponentManager,
) : ListenableFlow<ChatRequest, Any?>(dispatchers.default) {

    override fun createFlow(key: ChatRequest): Flow<Any?> {
        return observeChatScopeState(key)
    }

    protected fun observeChatScopeState(chatRequest: ChatRequest): Flow<Any?> {
        // flatMapLatest cancels the previous component's tick subscription whenever
        // observeComponent emits, so ticks from a replaced component are not mixed in.
        return chatScopeBridge.observeComponent(chatRequest)
            .flatMapLatest { it.timeProvider().observeTicks() }
            .flowOn(dispatchers.background)
    }
}
