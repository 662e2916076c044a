/*
 * Counts the retries of one tagged request and sends a report once the tracked promise succeeds or
 * fails.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred

open class RequestEventTracker(private val requestTag: String, private val eventReporter: EventReporter) {
    private var retryCount = 0

    private fun reportRetries(stage: String) {
        // Only a count above one is reported, so a request retried once sends nothing.
        if (retryCount > 1) {
            eventReporter.report(AnalyticsEvents.tracker.retryEvent(requestTag, retryCount, stage))
        }
    }

    open fun onRetry() {
        retryCount += 1
    }

    open fun onFailure() {
        reportRetries("failure")
    }

    open fun onSuccess() {
        reportRetries("success")
    }

    open fun track(promise: Deferred<*>) {
        promise.then { onSuccess() }.failed { onFailure() }
    }
}
