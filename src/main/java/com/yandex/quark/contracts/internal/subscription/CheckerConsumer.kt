package com.yandex.quark.contracts.internal.subscription

/**
 * Is handed the subscription checker in use, each time it changes.
 */
fun interface CheckerConsumer {
    fun set(checker: AliceProSubscriptionChecker)
}
