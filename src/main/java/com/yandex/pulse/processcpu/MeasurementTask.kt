/*
 * Finds the pids of named processes, checks them and reads a snapshot of each, then reports the
 * results through a callback. execute() runs measure() on the given executor. measure() calls
 * discoverProcesses(), which lists running processes, records how many belong to this app in a
 * shared histogram, and moves matched names from undiscovered to discovered. verifyProcesses()
 * then checks each discovered pid and stores a snapshot for every one that still matches its name.
 * measure() always posts a message afterwards, and onPostExecute passes the live collections to
 * the callback unless cancel() has been called.
 */
package com.yandex.pulse.processcpu

import android.content.Context
import android.os.Binder
import android.os.Message
import android.os.Process
import android.os.SystemClock
import androidx.annotation.Keep
import collection.AccountRowMap
import collection.PermissionList
import metrics.histogram.HistogramBase
import metrics.histogram.HistogramFactory
import measurement.MeasurementState
import messaging.MessageHandler
import app.dorrirel.ProcessLister
import app.dorrirel.ProcessProcReader
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

open class MeasurementTask(
    private val context: Context,
    private val callback: Callback,
    undiscovered: Set<String>,
    discovered: Map<String, Int>,
    private val measurementState: MeasurementState
) {
    @Keep
    private val handlerCallback: MessageHandler.PartialResult =
        MessageHandler.PartialResult(::onPostExecute)
    private val handler = MessageHandler(handlerCallback)

    /**
     * undiscovered holds process names that have no known pid yet, discovered maps names to pids,
     * and measured maps names to their latest snapshot.
     */
    private val undiscovered = PermissionList(undiscovered)
    private val discovered = AccountRowMap(discovered.size).apply { putAll(discovered) }
    private val measured = AccountRowMap()

    private var lastUptimeMillis: Long = 0L

    /**
     * This is atomic so that a cancel() from another thread is seen by measure() and
     * onPostExecute.
     */
    private val cancelled = AtomicBoolean(false)

    fun interface Callback {
        fun report(
            unused: Set<String>,
            discovered: Map<String, Int>,
            measured: Map<String, Int>,
            uptimeMillis: Long,
            measurementState: MeasurementState
        )
    }

    private fun refreshProcesses() {
        discoverProcesses()
        verifyProcesses()
    }

    /**
     * Example: undiscovered {"app:svc"} with "app:svc"→123 running leaves undiscovered empty and
     * discovered {"app:svc"→123}.
     */
    fun discoverProcesses() {
        val procLister = getRunningProcesses()
        countAppProcesses(procLister)
        // The early return comes after countAppProcesses, so the histogram still gets a sample
        // when nothing is left to find.
        if (undiscovered.isEmpty()) return
        procLister.forEach { (processName, processId) ->
            if (undiscovered.contains(processName)) {
                undiscovered.remove(processName)
                discovered[processName] = processId
            }
        }
    }

    open fun getRunningProcesses(): Map<String, Int> = ProcessLister.listProcessPids(context)

    /**
     * The uptime is taken once, before any snapshot is read, and is reported with the whole batch.
     */
    private fun verifyProcesses() {
        lastUptimeMillis = getUptimeMillis()

        val iterator = discovered.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val processName = entry.key
            val procStat = createProcessStat(entry.value)
            // The name check catches a reused pid. If pid 500 now reads as "other", "app:svc" goes
            // back to undiscovered so a later discovery can pick up its new pid.
            if (!procStat.exists()
                || (processName != procStat.readProcessName())
            ) {
                undiscovered.add(processName)
                iterator.remove()
            } else {
                measured.put(processName, procStat.readSnapshot())
            }
        }
    }

    /**
     * The message content is ignored. The collections are handed over as the task's own objects.
     */
    private fun onPostExecute(@Suppress("UNUSED_PARAMETER") msg: Message) {
        if (cancelled.get()) return

        callback.report(undiscovered, discovered, measured, lastUptimeMillis, measurementState)
    }

    /**
     * Only the exact package name or names with the "package:" prefix count. For "com.x.app", the
     * names "com.x.app" and "com.x.app:svc" give 2, but "com.x.app.other" is not counted.
     */
    private fun countAppProcesses(processes: Map<String, Int>) {
        var count = 0
        val packageName = context.packageName
        val processPrefix = packageName + ":"
        processes.forEach { (processName, _) ->
            if (processName == packageName || processName.startsWith(prefix = processPrefix)) {
                count++
            }
        }
        applicationProcessCount.add(count)
    }

    open fun getUptimeMillis(): Long = SystemClock.uptimeMillis()

    open fun createProcessStat(pid: Int) = ProcessProcReader(pid)

    /**
     * If the task is already cancelled, nothing runs and no message is posted.
     */
    fun measure() {
        if (cancelled.get()) return
        try {
            // The priority is set on whichever executor thread runs this and stays set after it
            // returns.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            refreshProcesses()
            Binder.flushPendingCommands()
        } finally {
            // Posting in finally means onPostExecute still runs when refreshProcesses throws, and
            // it then reports whatever state was reached.
            handler.sendEmptyMessage(0)
        }
    }

    /**
     * This only sets the flag: a measure() already running finishes, but its report is skipped.
     */
    fun cancel() {
        cancelled.set(true)
    }

    fun execute(executor: Executor) {
        executor.execute(::measure)
    }

    companion object {
        /**
         * The companion field is shared by all tasks, and each discoverProcesses() call adds one
         * sample.
         */
        private val applicationProcessCount: HistogramBase =
            HistogramFactory.create("ApplicationProcessCount", 49)
    }
}
