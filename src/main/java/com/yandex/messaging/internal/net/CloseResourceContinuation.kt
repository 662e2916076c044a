package com.yandex.messaging.internal.net

import LN.M_2
import il.Subscription2

/** Coroutine body that closes the subscription, if there is one. */
class CloseResourceContinuation(
    private val subscription: Subscription2?,
) : suspend (M_2) -> Unit {

    override suspend fun invoke(scope: M_2) {
        // A null subscription means there is nothing to close, so the coroutine does nothing.
        subscription?.close()
    }
}
