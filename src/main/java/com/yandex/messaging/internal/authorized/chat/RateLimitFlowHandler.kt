/*
 * Turns a chat request into a flow of remaining rate-limit seconds. It follows the chat component
 * for the request and, for each component, relays ticks from that component's RateLimitSource.
 * transformLatest cancels the previous inner flow when a new component arrives. That closes the
 * old tick subscription through awaitClose.
 */
package com.yandex.messaging.internal.authorized.chat

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

internal class RateLimitFlowHandler @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    dispatchers: CoroutineDispatchers,
) : ListenableFlow<ChatRequest, Long>(dispatchers.getDispatcher()) {

    override fun createFlow(params: ChatRequest): Flow<Long> =
        chatScopeBridge.observeComponent(params)
            .transformLatest { chatComponent ->
                emitAll(chatComponent.chatDetailsComponent().observeTicks())
            }

    private fun RateLimitSource.observeTicks() = channelFlow {
        val subscription = addListener {
            // trySend does not suspend, so it can be called from the plain callback. The first
            // value is the current count, which the subscription delivers as soon as it is
            // created.
            trySend(it)
        }
        awaitClose {
            subscription.close()
        }
    }
}
