/*
 * Runs download tasks on a supplied thread pool and keeps a map from each still-active task to its
 * Future, reporting each lifecycle step to a DownloadActionHandler. submit hands each task to a
 * worker, and the worker removes its own map entry when it ends. cancel and cancelAll instead
 * remove the entries first and then interrupt the Futures. Whichever side leaves the map empty
 * calls onAllTasksComplete. The optional latch is counted down once for each worker that runs.
 */
package app.download.queue

import app.downloader.task.DownloadTask
import com.lanvivan.downloader.base.utils.logger.DownloaderLog
import app.util9.ObservableValueDelegate
import errors.TaskAlreadyQueuedException
import java.io.InterruptedIOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import kotlin.reflect.KMutableProperty0
import tasks.dispatch.DownloadActionHandler

class DownloadTaskQueue(
    baseName: String,
    private val downloadActionHandler: DownloadActionHandler,
    private val threadPoolExecutor: ThreadPoolExecutor,
    /** @param completionLatch Latch to be counted down when a task finishes. */
    private val completionLatch: CountDownLatch? = null,
) : LaunchTaskQueue {

    /**
     * Tag used on every log line of this queue; for example, base "files" gives
     * "files-LaunchTaskQueue".
     */
    private val queueName = "$baseName-LaunchTaskQueue"
    /**
     * Guarded by this queue's monitor; worker threads take the same monitor before removing
     * entries.
     */
    private val activeTaskToFuture = HashMap<DownloadTask, Future<*>>()

    // Forwards the listener to the action handler's own property
    private val listenerDelegate = ObservableValueDelegate {
        launchTaskListener
    }

    override fun getActionHandler() = downloadActionHandler

    /**
     * Returns a bound reference to the handler's actionTaskStateListener on every read, so the
     * listener is stored on the handler rather than in this queue.
     */
    private val launchTaskListener: KMutableProperty0<LaunchTaskListener?>
        get() = downloadActionHandler::actionTaskStateListener

    /**
     * Reads the executor's own approximate counter, so it counts every task that executor ran,
     * whether or not it came through this queue, and narrows the Long to Int.
     */
    override fun getCompletedTaskCount(): Int = threadPoolExecutor.completedTaskCount.toInt()

    @Synchronized
    override fun getActiveTasks(): List<DownloadTask> = activeTaskToFuture.keys.toList()

    @Synchronized
    override fun cancelAll(): List<DownloadTask> {
        // Copies the keys first because cancelTasks removes entries from the same map while it
        // walks this list.
        val taskForCancel = activeTaskToFuture.map { (task, _) ->
            task
        }
        return cancelTasks(taskForCancel)
    }

    @Synchronized
    override fun cancel(listTaskUuid: List<String>): List<DownloadTask> {
        // Matches on each task's uuid; a uuid with no active task is ignored, so the returned list
        // holds only tasks that were actually found.
        val taskForCancel = activeTaskToFuture.entries
            .filter { listTaskUuid.contains(it.key.uuid) }
            .map { it.key }

        return cancelTasks(taskForCancel)
    }

    override fun setActionTaskStateListener(downloadActionTaskStateListener: LaunchTaskListener?) {
        listenerDelegate.setValue(this, launchTaskListener, downloadActionTaskStateListener)
    }

    @Synchronized
    override fun submit(listTask: List<DownloadTask>, runTask: (DownloadTask) -> Unit) {

        // An empty list starts nothing, but it still reports onAllTasksComplete when no earlier
        // task is active.
        if (listTask.isNotEmpty()) {
            downloadActionHandler.onTasksStarted(listTask)

            for (task in listTask) {
                // A task that is already a key is logged with TaskAlreadyQueuedException and
                // skipped, so it never gets a second Future.
                if (activeTaskToFuture.contains(task)) {
                    DownloaderLog.logErrorLazyWithThrowable(queueName, TaskAlreadyQueuedException()) {
                        duplicateSubmitMessage(task)
                    }
                    continue
                }
                // The worker body runs on a pool thread outside this method's lock, so every map
                // access inside it synchronizes explicitly.
                val future = threadPoolExecutor.submit {
                    try {
                        DownloaderLog.logVerbose(queueName) { startedMessage(task) }
                        downloadActionHandler.onTaskStarted(task)
                        runTask(task)

                        DownloaderLog.logInfo(queueName) { completedMessage(task) }
                        downloadActionHandler.onTaskCompleted(task)
                        synchronized(this@DownloadTaskQueue) {
                            activeTaskToFuture.remove(task)
                        }
                    } catch (error: Throwable) {
                        // cancelTasks stops a running task through cancel(true), and the task sees
                        // this as an interruption. If cancelTasks already removed the entry,
                        // remove returns null and onTasksRemoved is skipped, because cancelTasks
                        // has reported it already. Otherwise the worker reports the removal
                        // itself.
                        if (isInterruption(error)) {
                            synchronized(this@DownloadTaskQueue) {
                                activeTaskToFuture.remove(task)
                            }?.let {
                                downloadActionHandler.onTasksRemoved(listOf(task))
                            }
                            DownloaderLog.logError(queueName) { cancelledMessage(task) }
                        } else {
                            // Any other throwable, including one thrown by runTask, onTaskStarted
                            // or onTaskCompleted, is reported as a failure after the entry is
                            // dropped.
                            synchronized(this@DownloadTaskQueue) {
                                activeTaskToFuture.remove(task)
                            }
                            downloadActionHandler.onTaskFailed(task, error)
                        }
                    } finally {
                        // Runs on every exit path; several workers finishing together may each see
                        // an empty map and each call onAllTasksComplete.
                        if (isIdle()) {
                            downloadActionHandler.onAllTasksComplete()
                        }
                        // A Future cancelled before its worker started never runs this block, so
                        // it never counts down.
                        completionLatch?.countDown()
                    }
                }
                activeTaskToFuture[task] = future
            }

            DownloaderLog.logVerbose(queueName) { submitMessage(listTask) }
        } else if (isIdle()) {
            downloadActionHandler.onAllTasksComplete()
        }
    }

    @Synchronized
    fun isIdle(): Boolean {
        return activeTaskToFuture.isEmpty()
    }

    override fun toString(): String {
        // Holding the queue's lock keeps the map snapshot consistent; the executor figures are its
        // own approximate readings.
        synchronized(this) {
            val activeCount = threadPoolExecutor.activeCount
            val completedTaskCount = threadPoolExecutor.completedTaskCount
            val corePoolSize = threadPoolExecutor.corePoolSize
            val poolSize = threadPoolExecutor.poolSize
            val taskCount = threadPoolExecutor.taskCount
            val queueList = threadPoolExecutor.queue
            val activeTaskToFuture = activeTaskToFuture

            return """
                activeCount = $activeCount
                completedTaskCount = $completedTaskCount
                corePoolSize = $corePoolSize
                poolSize = $poolSize
                taskCount = $taskCount
                queue = $queueList
                activeTaskToFuture=$activeTaskToFuture
                
            """.trimIndent()
        }
    }

    private fun startedMessage(task: DownloadTask) = "submit(): task started:\ntask = $task"

    private fun cancelledMessage(task: DownloadTask) = "submit(): Task was cancelled\ntask = $task"

    private fun completedMessage(task: DownloadTask) = "submit(): task completed:\ntask = $task"

    private fun submitMessage(listTask: List<DownloadTask>): String {
        val size = listTask.size
        val listTaskUuid = listTask.map { it.uuid }
        return "submit(): adding tasks finished:\ntask count = $size\ntask uuids = $listTaskUuid"
    }

    private fun duplicateSubmitMessage(task: DownloadTask) =
        "submit(): Task already in active queue!\ntask = $task\nactiveTaskToFuture = ${activeTaskToFuture.keys}"

    // false for CancellationException
    private fun isInterruption(error: Throwable): Boolean =
        error is InterruptedIOException || error is InterruptedException

    /**
     * Both callers hold the queue's lock. Each entry is removed before cancel(true) is called, so
     * the interrupted worker finds nothing to remove and does not report the task a second time.
     */
    private fun cancelTasks(taskForCancel: List<DownloadTask>): List<DownloadTask> {
        for (task in taskForCancel) {
            val future = activeTaskToFuture.remove(task)
            future?.cancel(true)
        }
        downloadActionHandler.onTasksRemoved(taskForCancel)

        if (isIdle()) {
            downloadActionHandler.onAllTasksComplete()
        }

        DownloaderLog.logVerbose(queueName) { cancelListMessage(taskForCancel) }

        return taskForCancel
    }

    private fun cancelListMessage(listTask: List<DownloadTask>): String {
        val listTaskCount = listTask.size
        // Read after the removals, so this is the number of tasks still active once cancelling has
        // finished.
        val activeTaskCount = activeTaskToFuture.size
        val listTaskUuid = listTask.map { it.uuid }
        return "cancelList(): cancelling finished:\n" +
            "listTaskCount = $listTaskCount,\n" +
            "activeTaskCount = $activeTaskCount,\n" +
            "listTask = $listTaskUuid"
    }
}
