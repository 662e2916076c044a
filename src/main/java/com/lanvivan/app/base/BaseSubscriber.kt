package com.lanvivan.app.base

import com.lanvivan.common.logger.Logger
import rx.Subscriber

/**
 * A subscriber that hands each value to [onNext], ignores completion, and logs an error instead of
 * letting it crash the app.
 */
open class BaseSubscriber<T>(private val onNext: (T) -> Unit) : Subscriber<T>() {
    override fun onNext(t: T) = onNext.invoke(t)

    override fun onCompleted() = Unit

    override fun onError(e: Throwable) {
        Logger.log(Logger.Priority.ERROR, "BaseSubscriber", null, e)
    }
}
