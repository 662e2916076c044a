package com.yandex.pulse.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs a task on the main thread on a timer: [start] schedules the first run; the task reports
 * its end through [taskDone] with the delay to the next run, which is scheduled only while the
 * scheduler is running. [stop] cancels the timer.
 */
open class RunnableScheduler(private val task: Runnable) {

    private val handler = Handler(Looper.getMainLooper())
    private val timer = Runnable { onTimerFired() }
    private var running = false
    private var taskPending = false

    fun start(delayMs: Long) {
        running = true
        schedule(delayMs)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(timer)
    }

    fun taskDone(nextDelayMs: Long) {
        taskPending = false
        if (running) schedule(nextDelayMs)
    }

    private fun schedule(delayMs: Long) {
        handler.removeCallbacks(timer)
        // While a run is under way, the next one is scheduled by its taskDone.
        if (!taskPending) handler.postDelayed(timer, delayMs)
    }

    private fun onTimerFired() {
        taskPending = true
        task.run()
    }
}
