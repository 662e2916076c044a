/*
 * Error callback that drops the throwable and calls SubscriptionUtils.ignoreErrors on each
 * invocation.
 */
package com.lanvivan.app.presenters.reader

import com.lanvivan.common.SubscriptionUtils

/**
 * Игнорирование ошибок.
 */
internal object ErrorIgnoringHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        SubscriptionUtils.ignoreErrors()
    }
}
