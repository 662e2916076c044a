package com.yandex.xplat.payment.sdk

import bridarel.BridarelEvent
import com.yandex.xplat.common.Deferred

// Written from its callers: sends the payment SDK's analytics events.
interface EventReporter {
    fun report(event: BridarelEvent)

    /** Reports the event and again when the promise settles; returns the same promise. */
    fun <T> trackRequest(event: BridarelEvent, promise: Deferred<T>): Deferred<T>
}
