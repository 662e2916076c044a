/*
 * Checks that DownloadStatusNotifierAdapter passes a comic book task's progress and failure on to
 * a DownloadNotifier. The recording notifier turns each call into a line. The task's data holds
 * the Comicbook, whose uuid appears in each recorded line.
 */
package app.downloader3

import app.book.model.Book
import app.book.model.Comicbook
import app.downloader.task.DownloadTask
import app.downloader.task.TaskData
import app.downloader2.Progress
import com.lanvivan.core.domain.utils.notifier.DownloadNotifier
import org.junit.Assert.assertEquals
import org.junit.Test

class DownloadStatusNotifierAdapterTest {

    private class RecordingNotifier : DownloadNotifier {
        val events = mutableListOf<String>()
        override fun updateProgress(book: Book, progress: Int) { events += "progress ${book.uuid} $progress" }
        override fun reset(book: Book) { events += "reset ${book.uuid}" }
        override fun notifyError(book: Book, error: Throwable) { events += "error ${book.uuid} ${error.message}" }
        override fun notifyComplete(book: Book) { events += "complete ${book.uuid}" }
    }

    private fun taskFor(comicbook: Comicbook) =
        DownloadTask(TaskData(comicbook.uuid, comicbook), DownloadTask.Options(useCellular = false))

    @Test
    fun `reports a comic book's download progress in percent and its failure`() {
        val notifier = RecordingNotifier()
        val adapter = DownloadStatusNotifierAdapter(notifier)
        val task = taskFor(Comicbook(uuid = "c1"))

        // 0.257 × 100 = 25.7, and the expected value is 25, so the percent is truncated, not
        // rounded.
        adapter.onTaskProgress(task, Progress(0.257))
        adapter.onTaskFailed(task, IllegalStateException("no space"))

        // No reset or complete is expected, and the failure is reported with the exception's
        // message.
        assertEquals(listOf("progress c1 25", "error c1 no space"), notifier.events)
    }
}
