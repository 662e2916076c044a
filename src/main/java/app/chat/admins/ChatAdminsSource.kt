/*
 * Produces the set of admin ids for a chat. If a reader component exists and its database is not
 * transient, it first emits the factory's items. It then follows each component from
 * observeComponent, subscribing to that component's update dispatcher and turning every delivered
 * list into a set. observe casts its key to ChatRequest and delegates here.
 */
package app.chat.admins

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.authorized.chat.ChatUpdateDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

class ChatAdminsSource @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers,
) : FlowProvider<Any, Collection<Any>> {

    override fun observe(key: Any): Flow<Collection<Any>> = adminsFlow(key as ChatRequest)

    /**
     * There is no distinctUntilChanged here, so identical sets can be emitted one after another.
     */
    fun adminsFlow(chat: ChatRequest): Flow<Set<String>> = flow {
        chatScopeBridge.getReader(chat)?.let { component ->
            if (!component.database.isTransient) {
                // Converting to a HashSet drops order and duplicates, so ["a","b","a"] becomes
                // {"a","b"}.
                emit((component.factory.items as List<String>).toHashSet())
            }
        }
        emitAll(
            chatScopeBridge.observeComponent(chat).transformLatest { component ->
                val flow = buildAdminsFlow(component.chatUpdateDispatcher()).map { list -> list.toHashSet() }
                emitAll(flow)
            }.flowOn(dispatchers.io())
        )
    }

    // Bridges the dispatcher's listener callbacks into a flow, unsubscribing when collection stops
    private fun buildAdminsFlow(dispatcher: ChatUpdateDispatcher): Flow<List<String>> = channelFlow {
        val subscription = dispatcher.subscribe(object : ChatUpdateDispatcher.Listener {
            override fun onItems(items: MutableList<Any?>?) {
                // onItems is a plain callback, so trySend is used instead of the suspending send.
                trySend(items!! as List<String>)
            }
        })
        // awaitClose keeps the flow alive until the collector cancels. If subscribe returned null,
        // there is nothing to close.
        awaitClose { subscription?.close() }
    }

}
