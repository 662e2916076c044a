/*
 * Builds a flow of the chat's admin list read from the cache. The current list is emitted when
 * collection starts, and it is re-read each time storage reports this chat deleted. Deletion
 * events come from a channelFlow that registers a StorageChangeNotifier listener while it is
 * collected and removes it on cancellation.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.internal.authorized.ChatInfoRefresher
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class ChatSyncFlow @Inject constructor(
    private val persistentChat: PersistentChat,
    private val cacheObserver: StorageChangeNotifier,
    private val cacheDatabase: MessengerCacheStorage,
    private val chatRefresher: ChatInfoRefresher
) {

    fun syncChat() = cacheObserver.chatDeletedFlow(persistentChat.chatInternalId).map {
        cacheDatabase.getChatAdmins(persistentChat.chatInternalId)
    }.onStart {
        // Emitting the cached list before refreshIfOutdated gives collectors data before the
        // refresh call runs.
        emit(cacheDatabase.getChatAdmins(persistentChat.chatInternalId))
        chatRefresher.refreshIfOutdated()
    }
}

@OptIn(ExperimentalCoroutinesApi::class)
private fun StorageChangeNotifier.chatDeletedFlow(chatId: Long) = channelFlow {
    val listener = object : StorageChangeNotifier.StorageListener {
        override fun onChatDeleted(chatId: Long) {
            // trySend returns without suspending, and a value the channel cannot accept is not
            // delivered. Events for every chat are sent here and filtered by id afterwards.
            trySend(chatId)
        }
    }
    addMessageListener(listener)
    awaitClose {
        removeMessageListener(listener)
    }
}.filter { it == chatId }
