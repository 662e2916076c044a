/*
 * Exposes the current chat's mini-app URL as a flow. It emits the stored value once, then re-reads
 * storage on each chat-entry change from the notifier, and drops consecutive repeats. checkThread
 * runs when observeMiniapps is called, before the flow is collected.
 */
package messaging.chat.miniapp

import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeChatEntries
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ChatMiniappSource @Inject constructor(
    private val cacheObserver: StorageChangeNotifier,
    private val storage: MessengerCacheStorage,
    private val persistentChat: PersistentChat,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    fun observeMiniapps(): Flow<String?> {
        coroutineDispatchers.checkThread()
        return flow {
            emit(storage.getMiniAppInfo(persistentChat.chatId)?.miniappUrl)
            // Each change is re-read using the chat id the notifier reports, not
            // persistentChat.chatId.
            emitAll(cacheObserver.observeChatEntries(persistentChat.chatId).map { storage.getMiniAppInfo(it)?.miniappUrl })
        }
            .distinctUntilChanged()
    }
}
