package com.yandex.messaging.internal.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import il.Subscription2

/** Completion handler that launches a coroutine on [scope] which closes [subscription]. */
class CloseResourceOnCompletion(
    private val scope: CoroutineScope,
    private val subscription: Subscription2?,
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        // Runs whether the completion was normal or failed; the throwable is ignored, so the
        // subscription is closed in both cases. NonCancellable lets it run in a cancelled scope.
        scope.launch(NonCancellable, block = CloseResourceContinuation(subscription))
    }
}
