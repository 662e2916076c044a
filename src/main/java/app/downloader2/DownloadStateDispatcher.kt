/*
 * Fans download lifecycle events out to every registered TaskListener, logging each event at debug
 * level under a tag built from the constructor's base name. Each notify method logs a message from
 * its matching describe helper, then calls the corresponding listener callback on the observers in
 * the order they were added. Observers are only ever added, never removed, and the same observer
 * can be registered twice, in which case it receives each event twice.
 */
package app.downloader2

import app.download.progress.TaskListener
import app.downloader.task.DownloadTask
import com.lanvivan.downloader.base.utils.logger.logDebug

class DownloadStateDispatcher(baseName: String) : DownloadingStateManager {

    private val tag = "$baseName-DownloadingStateManager"

    /**
     * Plain mutable list with no synchronization, so additions and notifications are expected to
     * happen from one thread; adding during a forEach would throw ConcurrentModificationException.
     */
    private val observers = mutableListOf<TaskListener>()

    override fun notifyStartLoading(task: DownloadTask) {
        logDebug(tag) { describeStartLoading(task) }
        observers.forEach {
            it.onTaskStarted(task)
        }
    }

    private fun describeStartLoading(task: DownloadTask) =
            "notifyStartLoading()\n" +
                    "task = $task"

    /**
     * Added tasks are reported to observers as onTasksStarted, not as a separate "added" event.
     */
    override fun notifyAdded(listTask: List<DownloadTask>) {
        logDebug(tag) { describeAdded(listTask) }
        observers.forEach { it.onTasksStarted(listTask) }
    }

    private fun describeAdded(listTask: List<DownloadTask>) =
            "notifyAdded()\n" +
                    "task count = ${listTask.size}\n" +
                    "tasks = $listTask"

    override fun notifyProgressChanged(task: DownloadTask, progress: Progress) {
        logDebug(tag) { describeProgressChanged(task, progress) }
        observers.forEach {
            it.onTaskProgress(task, progress)
        }
    }

    private fun describeProgressChanged(task: DownloadTask, progress: Progress) =
            "notifyProgressChanged()\n" +
                    "task = $task,\n" +
                    "progress = $progress"

    override fun notifyAllTaskComplete() {
        logDebug(tag) { describeAllTaskComplete() }
        observers.forEach { it.onAllTasksComplete() }
    }

    private fun describeAllTaskComplete() =
            "notifyAllTaskComplete()"

    override fun notifyComplete(task: DownloadTask) {
        logDebug(tag) { describeComplete(task) }
        observers.forEach { it.onTaskCompleted(task) }
    }

    private fun describeComplete(task: DownloadTask) =
            "notifyComplete()\n" +
                    "task = $task"

    /**
     * Cancellation is reported to observers as onTasksRemoved.
     */
    override fun notifyCancelled(listTask: List<DownloadTask>) {
        logDebug(tag) { describeCancelled(listTask) }
        observers.forEach { it.onTasksRemoved(listTask) }
    }

    private fun describeCancelled(listTask: List<DownloadTask>) =
            "notifyCancelled()\n" +
                    "task count = ${listTask.size}\n" +
                    "tasks = $listTask"

    override fun notifyError(task: DownloadTask, throwable: Throwable) {
        logDebug(tag) { describeError(task) }
        observers.forEach { it.onTaskFailed(task, throwable) }
    }

    /**
     * Only the task goes into the log message; the throwable itself reaches observers through
     * onTaskFailed.
     */
    private fun describeError(task: DownloadTask) =
            "notifyError()\n" +
                    "task = $task".toString()

    /**
     * Returns this so registrations can be chained, for example
     * dispatcher.addObserver(a).addObserver(b).
     */
    override fun addObserver(observer: TaskListener): DownloadingStateManager = this.also { observers.add(observer) }

}
