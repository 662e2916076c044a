package com.yandex.passport.internal.analytics

/** Where the network clients report the failures they meet. */
interface AnalyticsTracker {
    fun reportError(e: Throwable)
}
