package com.yandex.pulse.metrics

import com.yandex.pulse.utils.RunnableScheduler
import java.util.concurrent.TimeUnit

class IntervalScheduler(
    rotationCallback: Runnable,
    private val intervalCallback: IntervalSource
) : RunnableScheduler(rotationCallback) {

    interface IntervalSource {
        fun getInterval(): Long
    }

    companion object {
        private val DEFAULT_DELAY_MS = TimeUnit.SECONDS.toMillis(15)
    }

    // Finishes the current reporting interval and schedules the next.
    fun completeRotation() {
        // Each following rotation uses the interval the source returns at that moment, so changes
        // take effect at the next rotation.
        taskDone(intervalCallback.getInterval())
    }

    // Starts the initial rotation schedule after a small delay.
    fun startInterval() {
        // The first rotation waits 15 seconds (15000 ms) instead of a full interval.
        super.start(DEFAULT_DELAY_MS)
    }
}
