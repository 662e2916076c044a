/*
 * Emits the number of organizations attached to a chat as a flow keyed by ChatRequest. When the
 * experiment is off, it emits a single 0. Otherwise it follows the chat's favorite flag: it emits
 * 0 while the chat is not a favorite. While it is a favorite, it emits the current count read on
 * the storage dispatcher, then a recount after every cache set change for each chat component
 * observed. transformLatest cancels the running count stream whenever the flag or the component
 * changes.
 */
package com.yandex.messaging.internal.authorized.chat

import app.chat.admins.ListenableFlow
import app.config.parsing.ChatOrganizationsInfoExperiment
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeSetChanges
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class ChatOrganizationsCountUseCase @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val dispatchers: CoroutineDispatchers,
    private val cacheObserver: StorageChangeNotifier,
    private val chatOrganizationsFeatureToggle: Lazy<ChatOrganizationsInfoExperiment>,
    private val getChatInfoUseCase: GetChatInfoUseCase
) : ListenableFlow<ChatRequest, Int>(
    context = dispatchers.logic
) {

    override fun createFlow(params: ChatRequest): Flow<Int> = getChatCountFlow(params)

    /**
     * The toggle is read once when the flow is created, so toggling later does not change a flow
     * already built.
     */
    protected fun getChatCountFlow(params: ChatRequest) =
        if (chatOrganizationsFeatureToggle.get().isEnabled()) {
            getChatInfoUseCase
                .observe(params)
                .map { it.favorite }
                .distinctUntilChanged()
                .transformLatest { isFavorite ->
                    if (!isFavorite) {
                        // A non-favorite chat reports 0 even if organizations are stored for it.
                        emit(0)
                    } else {
                        emitAll(
                            flow {
                                // Current count first, then updates of the chat component.
                                chatScopeBridge.getReader(params)?.let { chatScope ->
                                    emit(withContext(dispatchers.storage) {
                                        chatScope.database.countItems()
                                    })
                                }
                                emitAll(
                                    chatScopeBridge
                                        .observeComponent(params)
                                        .transformLatest { chatScope ->
                                            emitAll(itemsFlow(chatScope.persistentChat()))
                                        }
                                        .flowOn(dispatchers.storage)
                                )
                            }
                        )
                    }
                }
                .flowOn(dispatchers.logic)
        } else {
            flowOf(0)
        }

    private fun itemsFlow(chat: PersistentChat): Flow<Int> = flow {
        // Every set change triggers a recount without deduplication, so equal counts can repeat.
        emitAll(cacheObserver.observeSetChanges().map {
            chat.countItems()
        })
    }

    /**
     * A missing list counts as 0, and a list of three organizations counts as 3.
     */
    private fun PersistentChat.countItems() =
        messengerCacheStorage.getChatOrganizations(this)?.size ?: 0
}
