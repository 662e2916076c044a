/*
 * Checks the progress shown for a batch of downloads. With ten tasks each at 0.9, the last
 * notification posted must carry 90 as its progress extra. The content provider returns one fixed
 * content for the empty and progress cases and null otherwise. The other constructor lambdas
 * either record posted notifications or do nothing, so only the built Notification is inspected.
 */
package app.download.progress

import android.app.Notification
import androidx.test.core.app.ApplicationProvider
import app.downloader.task.DownloadTask
import app.downloader.task.TaskData
import app.downloader2.Progress
import app.notification.NotificationContent
import app.notification.NotificationContentProvider
import app.notification.NotificationParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationStateObserverTest {

    private fun task(uuid: String) = DownloadTask(TaskData(uuid, null), DownloadTask.Options(useCellular = false))

    @Test
    fun tenTasksAtNinetyPercentShowNinetyPercent() {
        val shown = mutableListOf<Notification>()
        val content = NotificationContent(1, "title", "text", null)
        val observer = NotificationStateObserver(
            "test",
            ApplicationProvider.getApplicationContext(),
            object : NotificationContentProvider {
                override fun emptyAction() = content
                override fun mixedBooksAction(): NotificationContent? = null
                override fun storagePermissionAction(): NotificationContent? = null
                override fun createCompletedNotification(completedTasks: Set<DownloadTask>): NotificationContent? = null
                override fun createProgressNotification(completedTasks: Set<DownloadTask>, allTasks: Set<DownloadTask>) = content
            },
            { _, notification -> shown += notification },
            { _, _, _ -> },
            { _, _ -> },
            { true },
            NotificationParams("downloads", android.R.drawable.stat_sys_download)
        )
        val tasks = (1..10).map { task("t$it") }

        observer.onTasksStarted(tasks)
        // Each task is started before its progress is reported. With every task at 0.9, the
        // overall value is 0.9, shown as 90, whatever weight each task gets.
        tasks.forEach { observer.onTaskStarted(it); observer.onTaskProgress(it, Progress(0.9)) }

        // EXTRA_PROGRESS is the Notification extra holding the progress bar's current value, read
        // back from the built notification.
        assertEquals(90, shown.last().extras.getInt(Notification.EXTRA_PROGRESS))
    }
}
