/*
 * Builds a flow reporting whether a chat request points at the user's own chat, running on the
 * use-case dispatcher passed to the ListenableFlow base. Saved-messages requests answer true at
 * once. Existing chats are judged by parsing their id. Private chats compare the request's user id
 * with the personal guid, through a small wrapper flow and collector.
 */
package app.chat.flows

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.SavedMessagesRequest
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.isSavedMessages
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import app.di.factories3.CachedUserValueUseCase
import app.chat.admins.ListenableFlow
import app.chat.admins.awaitUnit
import javax.inject.Inject

class ChatPersonalAccessUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getPersonalGuidUseCase: CachedUserValueUseCase
) : ListenableFlow<ChatRequest, Any>(dispatchers.useCaseDispatcher()) {

    /**
     * The request type picks the branch: for example, a SavedMessagesRequest yields a single true,
     * and any request type not listed yields a single false.
     */
    override fun createFlow(params: ChatRequest): Flow<Any> = when (params) {
        is SavedMessagesRequest -> flowOf(true)
        is PrivateChatRequest -> MatchingChatFlow(flow {
            // orEmpty turns a null result into a String, so the upstream flow carries non-null
            // values.
            emit(getPersonalGuidUseCase.awaitUnit().orEmpty())
        }, params)
        is ExistingChatRequest -> flowOf(ChatId.parse(params.getChatId()).isSavedMessages())
        else -> flowOf(false)
    }

    // Maps each personal guid to whether it is the user of the private chat request.
    private class MatchingChatFlow(
        private val upstream: Flow<String>,
        private val request: ChatRequest
    ) : Flow<Boolean> {

        /**
         * Each collection wraps the given collector afresh, so one Boolean is emitted per guid
         * received.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(MatchingChatCollector(collector, request))
        }

        private class MatchingChatCollector(
            private val downstream: FlowCollector<Boolean>,
            private val request: ChatRequest
        ) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // The cast holds because this flow is built only in the PrivateChatRequest branch
                // of createFlow.
                downstream.emit((request as PrivateChatRequest).userId == value)
            }
        }

    }

}
