/*
 * Verifies that the controller returned from binding a DownloaderService maps cancelAll to
 * clearing the download queue and resumeAll to retrying it. TestService overrides every dependency
 * getter to throw, so any use of one during the test fails. A recording DownloadQueue is written
 * into the service's downloader field by reflection, and onCreate is never called. Each controller
 * call is awaited, so the two labels are recorded in order.
 */
package app.download.service

import app.download.progress.TaskListener
import app.download.util.StorageAvailabilityHelper
import app.downloader.task.DownloadTask
import app.notification.NotificationContentProvider
import app.notification.NotificationParams
import cache.space.OutOfSpaceFileChooser
import conversion.Converter
import db.DataStorage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Completable

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DownloaderServiceTest {

    /** Records which queue operation the bound controller runs. */
    private val queue = object : DownloadQueue {
        // Only clear2 and retryAll record; add and remove complete without a label.
        val calls = mutableListOf<String>()
        override fun add(tasks: List<DownloadTask>): Completable = Completable.complete()
        override fun remove(taskUuids: List<String>): Completable = Completable.complete()
        override fun clear2(): Completable = Completable.fromAction { calls += "clear" }
        override fun retryAll(): Completable = Completable.fromAction { calls += "retry" }
    }

    private class TestService : DownloaderService("test") {
        /**
         * Each getter throws through error, so the test fails if binding or either controller call
         * reads a dependency.
         */
        override val idGenerator: Converter get() = error("unused")
        override val stateObserver: NotificationContentProvider get() = error("unused")
        override val notificationFactory: NotificationParams get() = error("unused")
        override val fileStorage: OutOfSpaceFileChooser get() = error("unused")
        override val plugin: TaskListener get() = error("unused")
        override val threadPoolProvider: StorageAvailabilityHelper get() = error("unused")
        override val downloadConfig: DownloadStorage get() = error("unused")
        override val database: DataStorage get() = error("unused")
        override val isAllowedToStop: Boolean get() = true
    }

    @Test
    fun boundControllerCancelAllClearsTheQueueAndResumeAllRetriesIt() {
        // onCreate builds the real queue from the service's dependencies; the test puts its own in.
        val service = TestService()
        // getDeclaredField looks on DownloaderService itself, where the field is declared.
        // isAccessible lifts the access check so the field can be written whatever its visibility.
        DownloaderService::class.java.getDeclaredField("downloader").apply { isAccessible = true }.set(service, queue)
        // null is passed as the Intent; the cast relies on the returned binder being a
        // ControllerBinder.
        val controller = (service.onBind(null) as ControllerBinder).controller

        // await blocks until each Completable finishes, so clear is recorded before retry.
        controller.cancelAll().await()
        controller.resumeAll().await()

        assertEquals(listOf("clear", "retry"), queue.calls)
    }
}
