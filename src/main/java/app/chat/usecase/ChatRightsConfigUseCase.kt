/*
 * Emits whether messages in a chat may be marked as important. The value is true only when the
 * chat's rights allow it and the chat's backend config enables starred messages. Both inputs are
 * live flows for the same ChatRequest, and the result is recomputed whenever either one changes.
 */
package app.chat.usecase

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.backendconfig.BackendConfigProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class ChatRightsConfigUseCase @Inject constructor(
    private val getChatRightsUseCase: ChatInfoFlowUseCase,
    private val getChatBackendConfigUseCase: BackendConfigProvider,
    dispatchers: CoroutineDispatchers,
) : ListenableFlow<ChatRequest, Boolean>(
    context = dispatchers.io,
) {
    override fun createFlow(params: ChatRequest): Flow<Boolean> {
        return createChatRightsFlow(params)
    }

    protected fun createChatRightsFlow(params: ChatRequest): Flow<Boolean> {
        // combine emits nothing until both sources have produced a value, then recomputes on every
        // new value from either. distinctUntilChanged drops repeats, so a rights update that keeps
        // the result true produces no emission.
        return combine(
            getChatRightsUseCase.observe(params),
            getChatBackendConfigUseCase.observe(params)
        ) { rights, backendConfig ->
            rights.canMarkAsImportant && backendConfig.isStarredMessagesEnabled
        }
            .distinctUntilChanged()
    }
}
