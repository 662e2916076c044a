/*
 * Produces a flow that yields a message and its chat, given a chat request and a server message
 * reference. The stored copy is looked up first, if the chat has a reader. The flow then follows
 * the chat component and subscribes to timeline updates for the same reference. Each result pairs
 * the persistent chat with the message.
 */
package com.yandex.messaging.internal

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.authorized.chat.ChatMessages
import com.yandex.messaging.internal.storage.PersistentChat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ChatRouter @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers
) : ListenableFlow<ChatRouter.TargetMessageParams, ChatRouter.TargetMessageResult?>(dispatchers.io()) {

    override fun createFlow(params: TargetMessageParams): Flow<TargetMessageResult?> = flow {
        // Emit the stored message first, then follow its updates in the timeline.
        chatScopeBridge.getReader(params.chatRequest)?.run {
            // Only the lookup runs on IO; emit stays outside withContext, because emitting from
            // another context breaks flow context preservation.
            withContext(dispatchers.io()) {
                repository.findMessage(params.serverMessageRef)
            }?.also { emit(TargetMessageResult(database, it)) }
        }

        emitAll(
            chatScopeBridge.observeComponent(params.chatRequest)
                .flatMapLatest {
                    observeTimelineMessage(it.chatListSource(), params.serverMessageRef).map { msg ->
                        TargetMessageResult(it.persistentChat(), msg)
                    }
                }.flowOn(dispatchers.default())
        )
    }

    private fun observeTimelineMessage(chatMessages: ChatMessages, serverMessageRef: ServerMessageRef): Flow<Invoker> =
        callbackFlow<Invoker> {
            val subscription = chatMessages.subscribe(
                object : ChatMessages.MessageListener {
                    override fun onMessage(message: Invoker) {
                        // trySend never suspends; if the channel is closed or its buffer is full,
                        // the message is dropped.
                        trySend(message)
                    }
                }, serverMessageRef
            )
            // Keeps the flow open until the collector cancels, then closes the subscription if one
            // was returned.
            awaitClose {
                subscription?.close()
            }
        }

    data class TargetMessageParams(val chatRequest: ChatRequest, val serverMessageRef: ServerMessageRef)

    data class TargetMessageResult(
        val chat: PersistentChat,
        val localMessage: Invoker
    )
}
