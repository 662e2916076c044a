/*
 * Follows a chat request to its persistent chat and then to that chat's online status, on the
 * background dispatcher.
 */
package app.chat.requests

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class GetOnlineStatusUseCase @Inject constructor(
    private val getPersistentChatUseCase: ChatFlowUseCase,
    private val getOnlineStatusByChatUseCase: OnlineStatusUseCase,
    dispatchers: CoroutineDispatchers,
) : ListenableFlow<ChatRequest, Any?>(
    context = dispatchers.background()
) {

    override fun createFlow(params: ChatRequest): Flow<*> = observeChat(params)

    @OptIn(ExperimentalCoroutinesApi::class)
    protected fun observeChat(params: ChatRequest) =
        getPersistentChatUseCase.observe(
            params
        ).flatMapLatest {
            getOnlineStatusByChatUseCase.observe(it)
        }
}
