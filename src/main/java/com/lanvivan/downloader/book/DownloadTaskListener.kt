/*
 * Tracks download task events and turns them into status notifications for single books and for
 * serials built from episodes. Three sets of shared state, each updated under this object's lock,
 * record the batch, the tasks in flight with their last progress, and the tasks already completed.
 * Episode progress is merged into one value for the parent serial, and that serial is loaded from
 * local storage. onAllTasksComplete clears all the state so the next batch starts empty.
 */
package com.lanvivan.downloader.book

import app.book.model.Book2
import com.lanvivan.core.domain.utils.notifier.DownloadNotifier
import app.download.progress.TaskListener
import app.downloader2.Progress
import app.downloader.task.DownloadTask
import app.usecase2.GetBooksUsecase

class DownloadTaskListener(
    private val downloadStatusNotifier: DownloadNotifier,
    private val getBooksUsecase: GetBooksUsecase,
) : TaskListener {

    companion object;

    /**
     * Last progress of each in-flight task; an entry is added on start and removed on completion,
     * failure or removal.
     */
    private val progressByTask = mutableMapOf<DownloadTask, Progress>()
    /**
     * Tasks that have completed, counted as finished when a serial's progress is computed.
     */
    private val pendingTasks = mutableSetOf<DownloadTask>()
    /**
     * All tasks of the current batches; its size sets the serial total and the progress
     * throttling.
     */
    private val batchTasks = mutableSetOf<DownloadTask>()

    /**
     * Returns completed/total plus the mean in-flight progress divided by total, all limited to
     * this serial's episodes. Example: 4 episodes in the batch, 1 completed, and 2 in flight at
     * 0.5 and 0.3 give 0.25 + 0.4/4 = 0.35. Returns null when no batch is tracked.
     */
    private fun getSerialProgress(serialID: String): Progress? {
        if (batchTasks.isEmpty()) return null
        val succeedQty = synchronized(this) {
            pendingTasks.count { (it.data.value as Book2).extraInfo?.parentUuid == serialID }
        }
        val totalQty = synchronized(this) {
            batchTasks.count { (it.data.value as Book2).extraInfo?.parentUuid == serialID }
        }
        // This filter runs under the lock so other callbacks cannot change progressByTask meanwhile.
        val allDownloading = synchronized(this) {
            progressByTask.filter {
                (it.key.data.value as Book2).extraInfo?.parentUuid == serialID
            }
        }
        val downloadingQty = synchronized(this) {
            if (allDownloading.isNotEmpty()) allDownloading.values.sumOf { it.value } / allDownloading.values.size else 0.0
        }
        return Progress(succeedQty * 1.0 / totalQty + downloadingQty / totalQty)
    }

    private fun notifyCancelledTasks(list: List<DownloadTask>) {
        // Standalone books (no parent uuid) are reset directly; each distinct parent serial is
        // loaded once and reset, but only when the batch holds more than one task.
        list.map { (it.data.value as Book2) }.let { books ->
            books.filter { it.extraInfo?.parentUuid == null }.forEach { book ->
                downloadStatusNotifier.reset(book)
            }
            if (batchTasks.size > 1) {
                books.mapNotNull { it.extraInfo?.parentUuid }.toSet().map {
                    getBooksUsecase.observeSerial(it, onlyFromLocal = true).toBlocking().first()
                }.forEach { book ->
                    downloadStatusNotifier.reset(book)
                }
            }
        }
    }

    private fun notifyStartedTasks(list: List<DownloadTask>) {
        // Follows the same split as the cancel path, passing standalone books and distinct parent
        // serials to notifyComplete.
        list.map { task ->
            (task.data.value as Book2)
        }.let { books ->
            books.filter { it.extraInfo?.parentUuid == null }.forEach { book ->
                downloadStatusNotifier.notifyComplete(book)
            }
            if (batchTasks.size > 1) {
                books.mapNotNull { it.extraInfo?.parentUuid }.toSet().map {
                    getBooksUsecase.observeSerial(it, onlyFromLocal = true).toBlocking().first()
                }.forEach { book ->
                    downloadStatusNotifier.notifyComplete(book)
                }
            }

        }
    }

    private fun notifyProgress(task: DownloadTask, progress: Progress) {
        val book = task.data.value as Book2
        // An episode reports the aggregated serial progress against the parent serial book, not
        // its own percent; nothing is sent when the episode has no parent uuid or no batch is
        // tracked.
        if (book.sourceType == "serial_episode") {
            book.extraInfo?.parentUuid?.let { parentUuid ->
                getSerialProgress(parentUuid)?.let { progressValue ->
                    val serialBook = getBooksUsecase.observeSerial(parentUuid, onlyFromLocal = true).toBlocking().first()
                    downloadStatusNotifier.updateProgress(
                        book = serialBook,
                        progress = progressValue.percent
                    )
                }
            }
        } else {
            downloadStatusNotifier.updateProgress(
                book = book,
                progress = progress.percent
            )
        }
    }

    override fun onTaskFailed(
        task: DownloadTask,
        throwable: Throwable,
    ) {
        // Dropping the task from the batch lowers the serial total used for later progress.
        synchronized(this) {
            progressByTask.remove(task)
            batchTasks.remove(task)
        }
        downloadStatusNotifier.notifyError(task.data.value as Book2, throwable)
    }

    override fun onTaskProgress(task: DownloadTask, progress: Progress) {
        synchronized(this) {
            // The map is updated even when the notification below is skipped, so serial aggregates
            // still include skipped values.
            progressByTask[task] = progress
        }
        // In large batches only the first and the last progress values are reported
        if (batchTasks.size < 10 || progress.value == 0.0 || progress.value == 1.0) {
            notifyProgress(task, progress)
        }
    }

    override fun onTasksStarted(listTask: List<DownloadTask>) {
        synchronized(this) {
            // Duplicates within the list are collapsed before they are added to the batch.
            batchTasks.addAll(listTask.toSet())
        }
        notifyStartedTasks(listTask)
    }

    override fun onTaskStarted(task: DownloadTask) {
        synchronized(this) {
            progressByTask[task] = Progress(0.0)
        }
    }

    override fun onTasksRemoved(listTask: List<DownloadTask>) {
        synchronized(this) {
            // Removed tasks leave both the in-flight map and the batch before their books and
            // serials are reset.
            progressByTask.keys.removeAll(listTask)
            batchTasks.removeAll(listTask.toSet())
        }
        notifyCancelledTasks(listTask)
    }

    override fun onAllTasksComplete() {
        synchronized(this) {
            progressByTask.clear()
            pendingTasks.clear()
            batchTasks.clear()
        }
    }

    override fun onTaskCompleted(task: DownloadTask) {
        synchronized(this) {
            // Moving the task from in-flight to completed makes it count as a whole unit in serial
            // progress.
            progressByTask.remove(task)
            pendingTasks.add(task)
        }
    }
}
