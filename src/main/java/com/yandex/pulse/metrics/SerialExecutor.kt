/*
 * Runs submitted tasks one at a time, in submission order, on a base executor. Each task is
 * wrapped so that when it ends, whether normally or by throwing, the next queued task is handed
 * on; active marks whether a task is in flight.
 */
package com.yandex.pulse.metrics

import android.os.Binder
import android.os.Process
import java.util.ArrayDeque
import java.util.concurrent.Executor

internal class SerialExecutor(private val baseExecutor: Executor) : Executor {
    private val tasks: ArrayDeque<Runnable> = ArrayDeque()
    private var active: Runnable? = null

    override fun execute(r: Runnable) {
        synchronized(tasks) {
            tasks.offer(Runnable { runTask(r, this) })
            if (active == null) {
                scheduleNext()
            }
        }
    }

    private fun scheduleNext() {
        synchronized(tasks) {
            val next = tasks.poll()
            active = next
            if (next != null) {
                baseExecutor.execute(next)
            }
        }
    }

    companion object {
        private fun runTask(r: Runnable, owner: SerialExecutor) {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                // Each task runs at background thread priority. If it throws, the binder flush is
                // skipped, but the finally block still starts the next task.
                r.run()
                Binder.flushPendingCommands()
            } finally {
                owner.scheduleNext()
            }
        }
    }
}
