/*
 * Turns changes to one chat's stored data into a flow of name snapshots built by createSnapshot.
 * Collection must happen on the looper thread that was current when the provider was constructed.
 * If the passed condition holds, the current snapshot is emitted first. Then one source of storage
 * signals is chosen from the persistent chat's flags, and each signal is turned into a freshly
 * built snapshot. Saved-messages chats get no source, so their flow ends after the optional first
 * value.
 */
package com.yandex.messaging.internal.authorized.chat

import android.content.Context
import android.os.Looper
import app.chat.requests.ChatsRepository
import app.di.factory.UserNameResolver
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeChatChanges
import com.yandex.messaging.internal.storage.observeNameChanges
import com.yandex.messaging.sqlite.SqliteCondition
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import assertions.Assertions

class ChatUpdatesProvider @Inject constructor(
    context: Context,
    private val persistentChat: PersistentChat,
    appDatabase: AppDatabase,
    private val cacheObserver: StorageChangeNotifier,
    chatsRepository: ChatsRepository,
    userNameSyncProvider: UserNameResolver
) : ChatInfoProvider(context, persistentChat, appDatabase, chatsRepository, userNameSyncProvider) {
    /**
     * Looper.myLooper is read once at construction and may be null on a thread without a looper;
     * observeUpdates compares it with the collecting thread's looper.
     */
    private val looper = Looper.myLooper()

    fun observeUpdates(snapshot: SqliteCondition): Flow<ChatName> = flow {
        Assertions.assertSameLooper(looper, Looper.myLooper())
        // When the condition fails, nothing is emitted until the first storage signal arrives.
        if (snapshot.test()) {
            emit(createSnapshot())
        }
        // Branch order matters: a saved-messages chat gets no updates even if another flag is also
        // set. Private chats follow name changes keyed by getChatId, while plain chats follow chat
        // changes keyed by chatId. Thread namespaces need both kinds, merged into one stream.
        val updates: Flow<Unit>? = when {
            persistentChat.isSavedMessages -> null
            persistentChat.isPrivate -> cacheObserver.observeNameChanges(getChatId())
            persistentChat.isThreadNamespace -> merge(
                cacheObserver.observeChatChanges(persistentChat.chatId),
                cacheObserver.observeNameChanges(getChatId())
            ).buffer()
            else -> cacheObserver.observeChatChanges(persistentChat.chatId)
        }
        // Each Unit signal rebuilds the snapshot from storage instead of carrying data, so several
        // signals in a row just produce several equal snapshots.
        updates?.let { changes ->
            emitAll(
                (object : Flow<ChatName> {
                    override suspend fun collect(collector: FlowCollector<ChatName>) {
                        changes.collect(object : FlowCollector<Unit> {
                            override suspend fun emit(value: Unit) {
                                collector.emit(createSnapshot())
                            }
                        })
                    }
                })
            )
        }
    }
}
