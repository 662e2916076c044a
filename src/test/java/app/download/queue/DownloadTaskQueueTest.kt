/*
 * Runs DownloadTaskQueue end to end on a single-thread executor, with listener callbacks delivered
 * through a dispatcher on the main looper. A recording listener turns each callback into a string.
 * runQueue submits a list, waits on a latch handed to the queue, then drains the main looper so
 * the dispatched callbacks land before the assertions. The three tests cover a successful run, a
 * failing run with a duplicated task, and a run that throws InterruptedException.
 */
package app.download.queue

import android.os.Looper
import app.downloader.task.DownloadTask
import app.downloader.task.TaskData
import app.downloader2.Progress
import app.util9.ExecutorFactory
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tasks.dispatch.TaskMessageDispatcher

@RunWith(RobolectricTestRunner::class)
class DownloadTaskQueueTest {

    /**
     * Shared by all callbacks in one test; JUnit creates a new test instance for each test, so
     * every test starts with an empty list.
     */
    private val events = mutableListOf<String>()

    private val listener = object : LaunchTaskListener {
        override fun onProgressChanged(task: DownloadTask, progress: Progress) { events += "progress ${task.uuid}" }
        override fun onCancelled(listTask: List<DownloadTask>) { events += "cancelled ${listTask.map { it.uuid }}" }
        override fun onCompleted(task: DownloadTask) { events += "completed ${task.uuid}" }
        override fun onAdded(listTask: List<DownloadTask>) { events += "added ${listTask.map { it.uuid }}" }
        override fun onError(task: DownloadTask, throwable: Throwable) { events += "error ${task.uuid} ${throwable.message}" }
        override fun onStart(task: DownloadTask) { events += "start ${task.uuid}" }
        override fun onActiveQueueIsEmpty() { events += "empty" }
    }

    private fun task(uuid: String) = DownloadTask(TaskData(uuid, null), DownloadTask.Options(useCellular = false))

    private fun runQueue(tasks: List<DownloadTask>, runTask: (DownloadTask) -> Unit) {
        // The count is the number of distinct tasks, so two task("b") values give a latch of 1.
        // The await below expects it to reach zero within five seconds.
        val latch = CountDownLatch(tasks.toSet().size)
        val queue = DownloadTaskQueue(
            "test",
            TaskMessageDispatcher(Looper.getMainLooper()),
            ExecutorFactory.createExecutor(1, LinkedBlockingQueue(), "test"),
            latch,
        )
        queue.setActionTaskStateListener(listener)
        queue.submit(tasks, runTask)
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        // Idling the main looper runs the callbacks the dispatcher queued on it, so events is
        // complete before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTaskIsAddedStartedAndCompletedThenTheQueueIsEmpty() {
        var progressReported = false
        runQueue(listOf(task("a"))) { progressReported = true }

        assertTrue(progressReported)
        assertEquals(listOf("added [a]", "start a", "completed a", "empty"), events)
    }

    @Test
    fun aFailingTaskIsReportedAsAnErrorAndADuplicateRunsOnce() {
        var runs = 0
        // The duplicate b appears in the added event but runs once, giving one start and one error
        // that carries the thrown message.
        runQueue(listOf(task("b"), task("b"))) { runs++; throw IllegalStateException("no file") }

        assertEquals(1, runs)
        assertEquals(listOf("added [b, b]", "start b", "error b no file", "empty"), events)
    }

    @Test
    fun anInterruptedTaskIsReportedAsCancelled() {
        // An InterruptedException is reported as cancelled, not as an error.
        runQueue(listOf(task("c"))) { throw InterruptedException() }

        assertEquals(listOf("added [c]", "start c", "cancelled [c]", "empty"), events)
    }
}
