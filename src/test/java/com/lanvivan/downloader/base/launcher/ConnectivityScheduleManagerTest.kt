/*
 * Checks how ConnectivityScheduleManager, with a ConnectivityLaunchScheduler on the same network,
 * turns pushed network statuses into retryAll calls on a download queue. The fake network starts
 * with neither cellular nor Wi-Fi and emits only what the test pushes, while the fake queue counts
 * retries. Whether a task may use cellular decides which statuses lead to a retry.
 */
package com.lanvivan.downloader.base.launcher

import app.download.service.DownloadQueue
import app.downloader.task.DownloadTask
import app.downloader.task.TaskData
import app.network6.NetworkStatusProvider
import app.network6.NetworkStatusProvider.Status
import io.reactivex.processors.PublishProcessor
import org.junit.Assert.assertEquals
import org.junit.Test
import rx.Completable

class ConnectivityScheduleManagerTest {

    /** The system's connectivity, offline at launch; statuses are pushed by the test. */
    private val network = object : NetworkStatusProvider {
        // A PublishProcessor delivers only statuses pushed after subscription, so nothing reaches
        // the manager until the test calls onNext.
        val statuses = PublishProcessor.create<Status>()
        override fun isCellularAvailable() = false
        override fun isWifiAvailable() = false
        override fun observeStatus() = statuses
    }

    /** Counts the retries the scheduler asks of the download queue. */
    private val queue = object : DownloadQueue {
        var retries = 0
        override fun add(tasks: List<DownloadTask>): Completable = Completable.complete()
        override fun remove(taskUuids: List<String>): Completable = Completable.complete()
        override fun clear2(): Completable = Completable.complete()
        // fromAction runs only when the Completable is subscribed, so retries counts retries that
        // actually ran, not merely requested ones.
        override fun retryAll(): Completable = Completable.fromAction { retries++ }
    }

    /**
     * The manager and its scheduler observe the same fake network.
     */
    private val manager = ConnectivityScheduleManager("test", network, ConnectivityLaunchScheduler(network))

    private fun task(uuid: String, useCellular: Boolean) = DownloadTask(TaskData(uuid, null), DownloadTask.Options(useCellular))

    @Test
    fun wifiOnlyTasksWaitForWifiNotForCellular() {
        manager.launch(listOf(task("a", useCellular = false)), queue)

        // The first status gives no retry and the second gives one, so for a task without cellular
        // use only the second status counts as usable.
        network.statuses.onNext(Status(true, false))
        assertEquals(0, queue.retries)
        network.statuses.onNext(Status(false, true))
        assertEquals(1, queue.retries)
    }

    @Test
    fun cellularTasksRetryOnAnyNetworkAndALaterLaunchDoesNotSubscribeTwice() {
        manager.launch(listOf(task("a", useCellular = true)), queue)
        manager.launch(listOf(task("b", useCellular = true)), queue)

        // The empty status gives no retry, and the next one gives a single retry in total despite
        // two launches, so the second launch added no second subscription.
        network.statuses.onNext(Status(false, false))
        network.statuses.onNext(Status(true, false))
        assertEquals(1, queue.retries)
    }
}
