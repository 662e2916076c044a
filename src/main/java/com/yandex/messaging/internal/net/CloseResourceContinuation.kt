package com.yandex.messaging.internal.net

import kotlinx.coroutines.CoroutineScope
import il.Subscription2

/** Coroutine body that closes the subscription, if there is one. */
class CloseResourceContinuation(
    private val subscription: Subscription2?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null subscription means there is nothing to close, so the coroutine does nothing.
        subscription?.close()
    }
}
