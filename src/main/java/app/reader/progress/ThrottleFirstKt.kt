package app.reader.progress

import io.reactivex.Flowable

/**
 * Lifts a [Flowable] into throttle-first mode, only passing
 * one upstream event to downstream per [windowMillis] duration.
 */
fun Flowable<Any>.throttleFirst(windowMillis: Long = 1000): Flowable<Any> {
    // With the default 1000 ms window, items arriving every 400 ms after the first are all
    // dropped.
    return this.lift(ThrottleFirstOperator(windowMillis))
}
