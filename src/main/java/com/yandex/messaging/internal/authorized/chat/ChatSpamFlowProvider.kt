/*
 * Turns whether the cache eviction policy lets this chat be removed into a flow of the title of
 * each chat update while it can be, and null while it cannot. A boolean marker flow, checked when
 * collection starts and after each event from observeChatDeletions, feeds flatMapLatest, which
 * switches between the title flow and a single null. Construction and marker collection must run
 * on the logic looper.
 */
package com.yandex.messaging.internal.authorized.chat

import android.os.Looper
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeChatDeletions
import com.yandex.messaging.sqlite.SqliteCondition
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import app.storage.factory.ChatCacheEvictionPolicy
import util.Assertions

class ChatSpamFlowProvider @Inject constructor(
    @Named("messenger_logic") private val logicLooper: Looper,
    private val cacheObserver: StorageChangeNotifier,
    private val spamMarkerManager: ChatCacheEvictionPolicy,
    private val persistentChat: PersistentChat,
    private val nameController: ChatUpdatesProvider,
) {
    init {
        Assertions.checkLooper(logicLooper, Looper.myLooper())
    }

    /**
     * Each get builds a new chain; a new marker cancels the current inner flow, so false, true,
     * false gives null, titles, then null.
     */
    val spamFlow: Flow<String?>
        get() = createSpamMarkerFlow()
            .flatMapLatest { spamMarker ->
                if (spamMarker) {
                    createNameFlow()
                } else {
                    flowOf(null)
                }
            }

    private fun createNameFlow(): Flow<String> = flow {
        // The always condition filters out no updates.
        nameController.observeUpdates(SqliteCondition.always()).collect {
            emit(it.title)
        }
    }

    private fun createSpamMarkerFlow(): Flow<Boolean> = flow {
        Assertions.checkLooper(logicLooper, Looper.myLooper())
        // Emitted before subscribing, so collectors get a value without waiting for an event.
        emit(spamMarkerManager.canRemoveChat(persistentChat.chatId))

        // Re-evaluate the marker on every storage change for this chat
        cacheObserver.observeChatDeletions(persistentChat.chatId)
            .collect {
                emit(spamMarkerManager.canRemoveChat(persistentChat.chatId))
            }
    }
}
