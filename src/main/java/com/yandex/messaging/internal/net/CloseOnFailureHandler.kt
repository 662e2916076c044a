/*
 * On any error, closes the optional subscription in a coroutine launched with NonCancellable, so
 * closing still runs if the scope's job is cancelled.
 */
package com.yandex.messaging.internal.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import subscription.Subscription

internal class CloseOnFailureHandler(
    private val scope: CoroutineScope,
    private val subscription: Subscription?
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        scope.launch(NonCancellable) { subscription?.close() }
    }
}
