package app.messaging.chat

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.UnreadCountRecord
import com.yandex.messaging.internal.storage.observeChanges
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Unread counts from the messenger cache, re-read on every cache change (written from its callers and its
 * Dagger factory StorageFactory). With a chat request the count is that chat's, with an organization id that
 * organization's (chats and threads), else the whole count.
 */
class ChatCacheLoader @Inject constructor(
    private val storage: MessengerCacheStorage,
    private val cacheObserver: StorageChangeNotifier,
    private val dispatchers: CoroutineDispatchers
) {
    fun observeUnreadCount(organizationId: Long? = null, chatRequest: ChatRequest? = null): Flow<UnreadCountRecord> =
        flow {
            emit(query(organizationId, chatRequest))
            emitAll(cacheObserver.observeChanges().map { query(organizationId, chatRequest) })
        }
            .flowOn(dispatchers.databaseDispatcher())
            .distinctUntilChanged()

    private fun query(organizationId: Long?, chatRequest: ChatRequest?): UnreadCountRecord {
        // No stored counters (or a request kind the cache cannot resolve) reads as nothing unread.
        val record = storage.getChatUnreadRecordCount(organizationId, chatRequest) ?: return UnreadCountRecord(0)
        return UnreadCountRecord(
            when {
                chatRequest != null -> record.chatUnseen
                organizationId != null -> record.organizationUnseen
                else -> record.totalUnseen
            }
        )
    }
}
