/*
 * Streams the menu state of one message in a chat and pushes each state to a MessageMenuActions
 * listener. openMessageMenu subscribes through ListenableFlow with the chat request and message
 * ref, and createFlow builds the flow for those params. The flow first emits a snapshot if a
 * reader for the chat already exists. It then follows the chat component and subscribes to that
 * component's message updates for the ref. distinctUntilChanged drops consecutive equal states, so
 * a snapshot repeated by the live subscription reaches the listener once.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.authorized.chat.MessageSubscriber
import app.factories.CoroutineDispatchers
import app.chat.admins.ListenableFlow
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import subscriptions.Subscription

class MessageMenuUseCase @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val dispatchers: CoroutineDispatchers,
) : ListenableFlow<MessageMenuUseCase.Params, MessageMenuState>(dispatchers.main()) {

    override fun createFlow(params: Params): Flow<MessageMenuState> = observeMenu(params)

    protected fun observeMenu(params: Params): Flow<MessageMenuState> {
        return flow {
            // Emit the current state right away if the chat is already open.
            chatScopeBridge.getReader(params.chatRequest)?.let { reader ->
                emit(reader.mapper.buildMessageUpdate(params.messageRef)!!)
            }
            emitAll(
                chatScopeBridge.observeComponent(params.chatRequest)
                    .flatMapLatest {
                        createMenuActionsFlow(it.userCache(), params.messageRef)
                    }
                    .flowOn(dispatchers.io())
            )
        }.distinctUntilChanged()
    }

    private fun createMenuActionsFlow(messageSubscriber: MessageSubscriber, messageRef: LocalMessageRef)
            : Flow<MessageMenuState> = callbackFlow {
        val subscription = messageSubscriber.subscribe(MessageSubscriber.MessageListener {
            // trySend does not suspend, so it can be called from the listener callback; the
            // callback must not deliver null.
            trySend(it!!)
        }, messageRef)
        // Cancelling this flow, as flatMapLatest does on a component change, closes the
        // subscription; a null subscription is simply skipped.
        awaitClose { subscription?.close() }
    }

    fun openMessageMenu(chatRequest: ChatRequest, messageRef: LocalMessageRef, listener: MessageMenuActions): Subscription {
        return subscribe(Params(chatRequest, messageRef)) {
            applyMenuActions(listener, it)
        }
    }

    private fun applyMenuActions(actions: MessageMenuActions, state: MessageMenuState) {
        state.applyTo(actions)
    }

    data class Params(val chatRequest: ChatRequest, val messageRef: LocalMessageRef)
}
