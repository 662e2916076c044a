/*
 * Turns a ChatRequest into a flow of chat id strings, each looked up by the chat's internal id.
 * When a reader for the chat already exists, one id is emitted at once. After that, each component
 * published for the request is followed through eventFlow, which emits again whenever storage
 * reports a change for that chat. flatMapLatest drops the previous component's subscription as
 * soon as a newer one arrives.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeChatChanges
import com.yandex.messaging.sqlite.SqliteCondition
import app.factories.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.chat.admins.ListenableFlow

class ChatDataSource @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val appDatabase: AppDatabase,
    private val dispatchers: CoroutineDispatchers,
    private val cacheObserver: StorageChangeNotifier,
) : ListenableFlow<ChatRequest, String>(dispatchers.listenerDispatcher()) {
    override fun createFlow(params: ChatRequest): Flow<String> {
        return createChatIdFlow(params)
    }

    @ExperimentalCoroutinesApi
    protected fun createChatIdFlow(
        chatRequest: ChatRequest
    ): Flow<String> = flow {
        // Stays always-true unless the early value is emitted; then eventFlow's first emit depends
        // on the snapshot's test instead.
        var condition = SqliteCondition.always()
        // early update
        val preCacheStorage: ChatComponent? = chatScopeBridge.getReader(chatRequest)
        if (preCacheStorage != null) {
            condition = appDatabase.takeSnapshot()
            // This lookup runs outside the flowOn chain, on the collector's dispatcher; later
            // lookups run on the background dispatcher.
            emit(chatIdFromChat(preCacheStorage.database))
        }

        emitAll(
            chatScopeBridge.observeComponent(chatRequest)
                .flatMapLatest { component ->
                    eventFlow(condition, component.persistentChat())
                }.flowOn(dispatchers.backgroundDispatcher())
        )
    }


    private fun eventFlow(condition: SqliteCondition, chatStorage: PersistentChat): Flow<String> {
        return flow {
            // Only this first value is gated by the condition; every later one comes from a change
            // notification for the chat id.
            if (condition.test()) {
                emit(chatIdFromChat(chatStorage))
            }
            cacheObserver.observeChatChanges(chatStorage.chatId)
                .collect {
                    emit(chatIdFromChat(chatStorage))
                }
        }
    }

    /**
     * Every emitted value comes from this DAO call, so an update costs one database read.
     */
    private fun chatIdFromChat(chatStorage: PersistentChat): String {
        return appDatabase.chatsExtraDao.getChatId(chatStorage.chatInternalId)
    }
}
