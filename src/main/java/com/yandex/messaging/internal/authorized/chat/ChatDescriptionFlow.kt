/*
 * Wraps description reads in a cold flow. It may emit one description at once, then emits a fresh
 * one each time the cache reports a change to this chat.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeChatChanges
import com.yandex.messaging.sqlite.SqliteCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class ChatDescriptionFlow @Inject constructor(
    private val chat: PersistentChat,
    private val descriptionReader: ChatDescriptionReader,
    private val cacheObserver: StorageChangeNotifier
) {

    fun observeDescription(
        snapshot: SqliteCondition,
    ): Flow<ChatDescriptionReader.Description> = flow {
        // The first read happens only if the condition holds when collection starts. Otherwise the
        // first value waits for a cache change.
        if (snapshot.test()) {
            emit(descriptionReader.describe())
        }

        // Re-read the description on every change of this chat in the cache
        cacheObserver.observeChatChanges(chat.chatId).collect {
            emit(descriptionReader.describe())
        }
    }
}
