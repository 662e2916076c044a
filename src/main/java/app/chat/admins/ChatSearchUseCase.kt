/*
 * Streams participant search results for one chat and query: it emits one result at once, then
 * reruns the search whenever a participant event arrives for any chat role. Each role gets its own
 * callback-based subscription, and their signals are merged and debounced by 300 ms so a burst of
 * changes triggers one reload. Every load runs on the dispatcher from q() through the chat
 * component awaited for the request.
 */
package app.chat.admins

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.ChatSubscriptionFactory2
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ChatSearchUseCase @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers,
    private val participantsObservable: ChatSubscriptionFactory2,
) : FlowProvider<Any?, Any?> {

    companion object {
        private const val DEBOUNCE_MS = 300L
    }

    class SearchParams2(
        val chat: ChatRequest,
        val query: String,
    )

    override fun observe(params: Any?): Flow<*> {
        return searchFlow(params as SearchParams2)
    }

    fun searchChat(
        chat: ChatRequest,
        query: String,
    ): Flow<*> {
        return searchFlow(SearchParams2(chat, query))
    }

    fun searchFlow(
        params: SearchParams2
    ): Flow<*> {
        // Emit the current result, then reload it whenever participants of any role change
        return flow {
            emit(loadParticipants(params))
            // Each debounced signal is turned into a fresh load; map runs the loads one at a time,
            // so a slow search delays handling of later signals.
            emitAll(mergeRoleFlows(params).map { loadParticipants(params) })
        }
    }

    private fun mergeRoleFlows(
        params: SearchParams2
    ): Flow<Unit> {
        // One subscription is opened per role, for example an add in one role and a remove in
        // another within 300 ms of each other yield a single reload.
        return ChatRole.values().map {
            roleFlow(params, it)
        }.merge()
            .debounce(DEBOUNCE_MS)
    }

    private fun roleFlow(params: SearchParams2, chatRole: ChatRole): Flow<Unit> {
        return callbackFlow {
            val listener = participantsObservable.createSubscription(object : ChatSubscriptionFactory2.ChatEventListener {
                override fun onMessageAdded(participantId: String) {
                    trySend(Unit)
                }

                override fun onMessageRemoved(participantId: String) {
                    trySend(Unit)
                }
            }, params.chat, chatRole)
            // Cancelling collection ends this flow, and awaitClose then closes the subscription; a
            // null listener is skipped.
            awaitClose { listener?.close() }
        }
    }

    private suspend fun loadParticipants(params: SearchParams2): Any? {
        return withContext(dispatchers.q()) {
            val chatComponent = chatScopeBridge.awaitChatComponent(params.chat)
            chatComponent.messageDrafts().searchParticipants(params.query)
        }
    }
}
