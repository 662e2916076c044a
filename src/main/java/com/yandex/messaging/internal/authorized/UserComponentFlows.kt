package com.yandex.messaging.internal.authorized

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

/**
 * Suspends until a component exists; never resumes if the profile was removed before subscribing.
 */
suspend fun UserComponentManager.firstComponent(): AuthorizedComponent {
    return componentFlow().first()
}

@OptIn(ExperimentalCoroutinesApi::class)
fun UserComponentManager.componentFlow(): Flow<AuthorizedComponent> {
    return callbackFlow {
        val listener = ProducerComponentListener(producer = this)
        val sub = subscribe(listener)
        // The subscription is null when the component was delivered at once or the profile is
        // removed; then there is nothing to close.
        awaitClose { sub?.close() }
    }
}
