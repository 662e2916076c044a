/*
 * Publishes chat info results for a chat request by merging two sources: a one-shot lookup from
 * the in-memory cache or the database, and live component state updates. Live updates for
 * non-channel chats are checked against stored members before being passed on. The io dispatcher
 * is handed to the ListenableFlow base.
 */
package com.yandex.messaging.internal

import result.Result2
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.storage.ChatInfoCache
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import app.chat.admins.ListenableFlow

class ChatEventSource @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val cacheStorage: MessengerCacheStorage,
    private val chatInfoCache: ChatInfoCache,
    private val dispatchers: CoroutineDispatchers,
) : ListenableFlow<ChatRequest, Result2<ChatInfo, Error>>(dispatchers.io()) {

    /**
     * merge emits from both sources as values arrive, so the cached value may come before or
     * interleave with live results.
     */
    override fun createFlow(params: ChatRequest) = merge(
        observeCachedChat(params),
        observeChatUpdates(params),
    )

    /**
     * Each new component state cancels the previous membership check through transformLatest, and
     * that check runs on the computation dispatcher.
     */
    private fun observeChatUpdates(request: ChatRequest) = chatScopeBridge.observeComponentState(request)
        .transformLatest { result ->
            emitAll(createChatResultFlow(result))
        }.flowOn(dispatchers.computation())

    // Non-channel chats without an active participant in the local storage are reported as an error.
    private fun createChatResultFlow(result: Result2<ChatInfo, Error>) = flow {
        val chat = result.valueOrNull ?: run {
            emit(result)
            return@flow
        }

        if (chat.isChannel) {
            emit(result)
            return@flow
        }

        val hasParticipant = cacheStorage.runWithDatabase { database ->
            database.getChatMembers(chat.chatInternalId).isNotEmpty()
        }

        // The comparison uses != false, so a null from runWithDatabase still lets the result
        // through; only a definite false becomes a GENERIC failure.
        if (hasParticipant != false) {
            emit(result)
        } else {
            emit(Result2.Failure(Error.GENERIC))
        }
    }

    private fun getCachedOrStoredChat(request: ChatRequest): ChatInfo? {
        return chatInfoCache.getChatInfo(request)
            ?: cacheStorage.runWithDatabase { database -> database.resolveChatRequest(request) }
    }

    /**
     * Emits at most one value, and nothing when neither the cache nor the database resolves the
     * request.
     */
    private fun observeCachedChat(request: ChatRequest): Flow<Result2<ChatInfo, Error>> = flow {
        getCachedOrStoredChat(request)?.let { emit(it) }
    }
        .distinctUntilChanged()
        .map { Result2.Success(it) }
        .flowOn(dispatchers.io())
        .conflate()
}
