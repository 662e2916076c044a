/*
 * Turns the stream of ChatInfo for a chat request into a stream of ChatRights2 by converting each
 * info's rights flags with ChatRights2.fromFlags. createFlow hands off to createChatInfoFlow,
 * which wraps GetChatInfoUseCase.observe in a hand-written Flow. When that flow is collected, it
 * collects the upstream through a collector that maps each value and passes it straight to the
 * downstream collector. Nothing is filtered, deduplicated or buffered along the way.
 */
package app.chat.usecase

import chatrights.ChatRights as ChatRights2
import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.GetChatInfoUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatInfoFlowUseCase @Inject constructor(
    private val getChatInfoUseCase: GetChatInfoUseCase,
    dispatchers: CoroutineDispatchers,
) : ListenableFlow<ChatRequest, ChatRights2>(
    context = dispatchers.default,
) {
    override fun createFlow(params: ChatRequest): Flow<ChatRights2> {
        return createChatInfoFlow(params)
    }

    protected fun createChatInfoFlow(params: ChatRequest): Flow<ChatRights2> {
        return MappedChatInfoFlow(getChatInfoUseCase.observe(params))
    }

    /**
     * Cold wrapper: each collect call starts a new collection of upstream. No context switch
     * happens here, so mapping runs in the collecting coroutine.
     */
    private class MappedChatInfoFlow(
        private val upstream: Flow<ChatInfo>
    ) : Flow<ChatRights2> {
        override suspend fun collect(collector: FlowCollector<ChatRights2>) {
            upstream.collect(MappedChatInfoCollector(collector))
        }

        private class MappedChatInfoCollector(
            private val collector: FlowCollector<ChatRights2>
        ) : FlowCollector<ChatInfo> {
            override suspend fun emit(value: ChatInfo) {
                // Exactly one rights value goes out per ChatInfo, so repeated identical infos
                // yield repeated identical rights.
                collector.emit(ChatRights2.fromFlags(value.rights))
            }
        }
    }
}
