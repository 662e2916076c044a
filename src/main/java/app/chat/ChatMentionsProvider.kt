/*
 * Exposes a chat's mention sets as a flow built from two sources: the set last stored for that
 * chat request, and the live mentions of the chat component's repository. Each live value is
 * written into a map shared by every observe call on this provider, so a later subscriber can get
 * a value before the component is ready. The two sources are merged, conflated and de-duplicated.
 */
package app.chat

import app.chat.admins.FlowProvider
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class ChatMentionsProvider @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val chatScopeBridge: ChatComponentManager
) : FlowProvider<ChatRequest, Set<Long>> {

    /**
     * Shared by all observe calls and read and written on the computation dispatcher, where
     * several subscriptions may run at once.
     */
    private val cache = ConcurrentHashMap<ChatRequest, Set<Long>>()

    override fun observe(chatRequest: ChatRequest): Flow<Set<Long>> {
        // Last known mentions of the chat, if any were cached before
        val cached = flow { emit(cache[chatRequest]) }
            .filterNotNull()
            .flowOn(coroutineDispatchers.computation)

        // transformLatest cancels collection of the previous component's mentions when
        // observeComponent emits a new component; repository access runs on the logic dispatcher.
        val fromMessenger = chatScopeBridge.observeComponent(chatRequest)
            .transformLatest { emitAll(it.chatRepository().mentionsFlow) }
            .flowOn(coroutineDispatchers.logic)
            .onEach { cache[chatRequest] = it }
            .flowOn(coroutineDispatchers.computation)

        // The two sources are not ordered against each other; distinctUntilChanged drops only
        // consecutive equal sets.
        return merge(cached, fromMessenger).conflate().distinctUntilChanged()
    }
}
