/*
 * Maps the chat-info stream of a chat request to a stream of its participant counts. createFlow
 * delegates to createChatInfoFlow, which wraps getChatInfoUseCase.observe in ChatInfoFlow; each
 * collection of that flow collects the source through a ChatInfoCollector that passes only
 * participantsCount downstream.
 */
package app.chat.flows

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.GetChatInfoUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class ChatInfoFlowUseCase @Inject constructor(

    coroutineDispatchers: CoroutineDispatchers,

    private val getChatInfoUseCase: GetChatInfoUseCase

) : ListenableFlow<ChatRequest, Int>(coroutineDispatchers.q()) {

    override fun createFlow(param: ChatRequest): Flow<Int> = createChatInfoFlow(param)

    protected fun createChatInfoFlow(chatRequest: ChatRequest): Flow<Int> {
        // distinctUntilChanged drops repeated counts, so chat updates with counts 3, 3, 4 reach
        // collectors as 3 then 4.
        return ChatInfoFlow(getChatInfoUseCase.observe(chatRequest)).distinctUntilChanged()
    }

    private class ChatInfoFlow(private val flow: Flow<ChatInfo>) : Flow<Int> {

        override suspend fun collect(collector: FlowCollector<Int>) {
            flow.collect(ChatInfoCollector(collector))
        }

        private class ChatInfoCollector(private val collector: FlowCollector<Int>
        ) : FlowCollector<ChatInfo> {

            override suspend fun emit(value: ChatInfo) {
                collector.emit(value.participantsCount)
            }
        }
    }
}
