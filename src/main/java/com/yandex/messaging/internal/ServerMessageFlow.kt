package com.yandex.messaging.internal

import com.yandex.messaging.internal.authorized.chat.ChatMessages
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Each call builds a new cold flow, so every collector registers its own listener for the ref.
 */
fun ChatMessages.messageFlow(ref: ServerMessageRef): Flow<Invoker> {
    return createMessageFlow(ref)
}

// Emits every message delivered for the given ref until the collector stops, then closes the subscription.
private fun ChatMessages.createMessageFlow(ref: ServerMessageRef): Flow<Invoker> = callbackFlow {
    val subscription = subscribe(object : ChatMessages.MessageListener {
        override fun onMessage(message: Invoker) {
            // trySend drops the message instead of suspending when the buffer is full or the flow
            // is closed.
            trySend(message)
        }
    }, ref)

    awaitClose {
        // The subscription may be null, in which case nothing is closed.
        subscription?.close()
    }
}
