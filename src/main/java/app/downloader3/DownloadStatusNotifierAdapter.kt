/*
 * Passes download task events on to a DownloadNotifier, turning each task's payload into the book
 * the notifier expects. Progress updates pass only the percent. When tasks start, notifyComplete
 * is called for each book; when tasks are removed, each book is reset.
 */
package app.downloader3

import app.book.model.Book
import app.book.model.Comicbook
import app.download.progress.TaskListener
import app.downloader.task.DownloadTask
import app.downloader2.Progress
import com.lanvivan.core.domain.utils.notifier.DownloadNotifier

class DownloadStatusNotifierAdapter(private val downloadStatusNotifier: DownloadNotifier) :
    TaskListener {
    override fun onTaskFailed(task: DownloadTask, throwable: Throwable) {
        // Here the book only has to be a Book. The other callbacks cast to Comicbook and
        // throw on any other book type.
        downloadStatusNotifier.notifyError(task.data.value as Book, throwable)
    }

    override fun onTaskProgress(task: DownloadTask, progress: Progress) {
        notifyProgress(task, progress)
    }

    override fun onTasksStarted(listTask: List<DownloadTask>) {
        notifyComicbooksCancelled(listTask)
    }

    override fun onTasksRemoved(listTask: List<DownloadTask>) {
        notifyComicbooksCompleted(listTask)
    }

    /**
     * All casts happen in map before the loop, so if any payload is not a Comicbook, no book is
     * reset at all.
     */
    private fun notifyComicbooksCompleted(tasks: List<DownloadTask>) {
        tasks.map { task -> task.data.value as Comicbook }
            .forEach { comicbook ->
                downloadStatusNotifier.reset(comicbook)
            }
    }

    private fun notifyComicbooksCancelled(tasks: List<DownloadTask>) {
        tasks.map { task -> task.data.value as Comicbook }
            .forEach { comicbook ->
                downloadStatusNotifier.notifyComplete(comicbook)
            }
    }

    private fun notifyProgress(task: DownloadTask, progress: Progress) {
        // Only the percent is passed on; nothing else from Progress reaches the notifier.
        downloadStatusNotifier.updateProgress(task.data.value as Comicbook, progress.percent)
    }
}
