package com.yandex.passport.internal.ui.sloth.menu.host

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout

internal object StoreHolder {

    var store = CompletableDeferred<Any?>()
        private set

    // Waits at most 20 seconds for the store to be completed.
    suspend fun initStore(): Any? {
        // Throws TimeoutCancellationException after 20 seconds if the store is never completed;
        // store can be swapped only inside this object.
        return withTimeout(20.seconds) {
            store.await()
        }
    }
}
