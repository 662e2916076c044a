/*
 * Runs a message search for a query inside a chat and hands the matching ids to a callback. Each
 * resolveChatIds call starts its own coroutine, which waits for the chat's component and then
 * searches its chat service. The returned Subscription cancels that coroutine.
 */
package com.yandex.messaging.internal

import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import subscriptions.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class ChatSettings @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    dispatchers: CoroutineDispatchers
) {
    /**
     * All subscriptions made by this instance launch their coroutines in this one scope.
     */
    private val scope = dispatchers.scope()

    fun resolveChatIds(
        chatRequest: ChatRequest,
        listener: ChatIdsCallback,
        query: String
    ): Subscription {
        return ChatQuerySubscription(scope, chatRequest, query, listener)
    }

    interface ChatIdsCallback {
        fun onChatIds(chatIds: LongArray)
    }

    inner class ChatQuerySubscription(
        scope: CoroutineScope,
        private val request: ChatRequest,
        private val query: String,
        private val callback: ChatIdsCallback
    ) : Subscription {

        /**
         * The launch runs as the object is built, so the search starts before resolveChatIds
         * returns. The callback fires at most once, and only if the job is not cancelled first.
         */
        private val job = scope.launch {
            val component = chatScopeBridge.awaitChatComponent(request)
            val chatIds = component.chatService().searchMessages(query)
            callback.onChatIds(chatIds)
        }

        /**
         * Cancelling stops a pending wait or search, so no callback follows. After the callback
         * has run, this has no effect.
         */
        override fun close() {
            job.cancel()
        }
    }
}
