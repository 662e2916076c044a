/*
 * Counts attempts of one tagged request and reports a retry analytics event when its promise
 * settles. The event fires only if more than one attempt was made.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred

internal class RequestRetryTracker(private val requestTag: String, private val eventReporter: EventReporter) {
    private var retryCount: Int = 0

    private fun reportRetries(outcome: String) {
        // One attempt reports nothing. Three attempts report a count of 3 with the outcome string.
        if (retryCount > 1) {
            eventReporter.report(AnalyticsEvents.tracker.retryEvent(requestTag, retryCount, outcome))
        }
    }

    public fun recordAttempt() {
        retryCount += 1
    }

    public fun reportFailure() {
        reportRetries(outcome = "failure")
    }

    public fun reportSuccess() {
        reportRetries(outcome = "success")
    }

    /**
     * The outcome is attached to the settled promise, so attempts recorded before settlement are
     * included in the count.
     */
    public fun trackPromise(promise: Deferred<PaymentPollingResult>) {
        promise
            .then { reportSuccess() }
            .failed { reportFailure() }
    }
}
