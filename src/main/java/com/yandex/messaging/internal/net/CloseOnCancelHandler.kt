/*
 * Error handler that closes the optional subscription in a NonCancellable coroutine launched in
 * the given scope, whatever error it receives.
 */
package com.yandex.messaging.internal.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import subscription.Subscription

internal class CloseOnCancelHandler(
    private val scope: CoroutineScope,
    private val subscription: Subscription?
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        scope.launch(NonCancellable) { subscription?.close() }
    }
}
