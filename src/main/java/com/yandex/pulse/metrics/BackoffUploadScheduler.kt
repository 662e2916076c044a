/*
 * Schedules a repeating upload callback. startRegular runs it every 15 seconds. After each upload,
 * the outcome sets the next wait: a short idle delay after success, or a delay after failure that
 * grows by a factor of 1.1 up to ten minutes.
 */
package com.yandex.pulse.metrics

import com.yandex.pulse.utils.RunnableScheduler
import java.util.concurrent.TimeUnit

internal class BackoffUploadScheduler constructor(uploadCallback: Runnable) : RunnableScheduler(
    uploadCallback,
) {
    private var currentDelayMs = initialDelayMs

    fun startRegular() {
        start(regularIntervalMs)
    }

    fun pause() {
        stop()
        taskDone(idleDelayMs)
    }

    /**
     * On failure the current delay is used first and only grown afterwards, so the waits run 15 s,
     * then 16.5 s, then 18.15 s, and so on. A success resets the delay to 15 s.
     */
    fun onUploadFinished(success: Boolean) {
        if (success) {
            currentDelayMs = initialDelayMs
            taskDone(idleDelayMs)
        } else {
            taskDone(currentDelayMs)
            currentDelayMs = backoff.nextDelay(currentDelayMs)
        }
    }

    private class Backoff {
        fun nextDelay(delay: Long): Long = applyJitter(delay)

        // Grows the delay by the factor; overflow or values above the maximum fall back to the maximum.
        private fun applyJitter(delay: Long): Long =
            (delay * jitterFactor).toLong()
                .takeIf { it in 0..maxDelayMs }
                ?: maxDelayMs
    }

    companion object {
        private const val jitterFactor = 1.1
        private val backoff = Backoff()
        private val regularIntervalMs = TimeUnit.SECONDS.toMillis(15)
        private val maxDelayMs = TimeUnit.MINUTES.toMillis(10)
        private val idleDelayMs = TimeUnit.SECONDS.toMillis(3)
        private val initialDelayMs = TimeUnit.SECONDS.toMillis(15)
    }
}
