/*
 * Supplies a chat's settings entries as a flow. When a reader component already exists, it first
 * emits the entries the cache storage holds for that chat's internal id. It then follows live
 * settings from each component that observeComponent yields. observe casts its key and delegates
 * to cachedAdminsFlow.
 */
package app.chat.admins

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

class CachedAdminsSource @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val cacheStorage: MessengerCacheStorage,
    private val dispatchers: CoroutineDispatchers,
) : FlowProvider<Any, Collection<Any>> {

    /**
     * The key must be a ChatRequest; any other type throws ClassCastException.
     */
    override fun observe(key: Any): Flow<Collection<Any>> = cachedAdminsFlow(key as ChatRequest)

    fun cachedAdminsFlow(chat: ChatRequest): Flow<Collection<Any>> = flow {
        // Serve the stored entries first, then follow the live component updates
        chatScopeBridge.getReader(chat)?.let { component ->
            emit(cacheStorage.getChildEntries(component.database.chatInternalId))
        }
        // transformLatest cancels the previous component's settings collection as soon as a newer
        // component arrives.
        val adminsFlow = chatScopeBridge.observeComponent(chat).transformLatest { component ->
            emitAll(component.chatSettings.observe())
        }
        emitAll(
            adminsFlow.flowOn(dispatchers.io())
        )
    }.flowOn(dispatchers.background()).distinctUntilChanged()

}
