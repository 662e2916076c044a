/*
 * Turns UserComponentManager's listener callback into a Flow. Collecting the flow subscribes, and
 * stopping collection closes the subscription.
 */
package com.yandex.messaging.internal.authorized

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

object UserComponentFlows {
    /**
     * Suspends until the first component arrives, then cancels the collection.
     */
    suspend fun firstComponent(manager: UserComponentManager): AuthorizedComponent {
        return componentFlow(manager).first()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun componentFlow(manager: UserComponentManager): Flow<AuthorizedComponent> {
        return callbackFlow {
            // Collection must run on the manager's logic looper, because subscribe checks it.
            val listener = ProducerComponentListener(producer = this)
            val sub = manager.subscribe(listener)
            // subscribe returns null when it has already delivered the component or refuses the
            // listener, so there may be nothing to close.
            awaitClose { sub?.close() }
        }
    }
}
