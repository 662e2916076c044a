package com.yandex.messaging.internal.net

import LN.L0_2
import LN.M_2
import LN.i_2
import il.Subscription2

/** Completion handler that launches a coroutine on [scope] which closes [subscription]. */
class CloseResourceOnCompletion(
    private val scope: M_2,
    private val subscription: Subscription2?,
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        // Runs whether the completion was normal or failed; the throwable is ignored, so the
        // subscription is closed in both cases.
        i_2.d(scope, L0_2.a, null, CloseResourceContinuation(subscription), 2, null)
    }
}
