package com.yandex.passport.internal.analytics

/** Where the network clients report the failures they meet. */
interface AnalyticsTracker {
    fun reportError(e: Throwable)

    /** Written from its caller (BackendClient): a failed call that is about to be tried again, reported as a failure. */
    fun onRetry(e: Throwable) = reportError(e)
}
