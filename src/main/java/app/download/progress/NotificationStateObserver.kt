/*
 * Turns download task events into Android notifications. It keeps the latest progress per running
 * task, sets of started and completed tasks, and a pending count. On each progress-relevant event
 * it recomputes an overall fraction and reposts a progress notification through
 * showNotificationAction. onPrepare runs first to record the start time and enter the foreground.
 * onAllTasksComplete leaves the foreground, posts a completion notice and clears progress and
 * completed state. All listener methods and onPrepare are synchronized, and every
 * showNotificationAction post is skipped while isSessionOpen returns false.
 */
package app.download.progress

import android.app.Notification
import android.content.Context
import app.downloader.task.DownloadTask
import app.downloader2.Progress
import app.error3.AppException
import app.notification.NotificationBuilders
import app.notification.NotificationContentProvider
import app.notification.NotificationParams
import com.lanvivan.downloader.base.utils.logger.DownloaderLog
import app.util9.noop
import app.util9.roundTo
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class NotificationStateObserver(
    baseName: String,
    private val context: Context,
    private val notificationContentProvider: NotificationContentProvider,
    private val showNotificationAction: (Int, Notification) -> Unit,
    private val startForegroundAction: (Int, Notification, String?) -> Unit,
    private val stopForegroundAction: (Boolean, String?) -> Unit,
    private val isSessionOpen: () -> Boolean,
    private val notificationParams: NotificationParams
) : TaskListener {

    private val tag = "$baseName-NotificationStateObserver"
    /**
     * Grows by each batch size in onTasksStarted and shrinks in onTasksRemoved; it is the
     * denominator in computeProgress and is not reset by onAllTasksComplete.
     */
    private val pendingTaskCount = AtomicInteger()
    /**
     * Latest progress per running task, kept in insertion order: seeded at zero by onTaskStarted,
     * replaced by onTaskProgress, and dropped on completion or removal.
     */
    private val taskProgress = linkedMapOf<DownloadTask, Progress>()
    /**
     * Cleared only in onAllTasksComplete, so it keeps growing until then.
     */
    private val completedTasks = linkedSetOf<DownloadTask>()
    private val startedTasks = linkedSetOf<DownloadTask>()
    /**
     * Long.MIN_VALUE marks the not-prepared state; onPrepare stores wall-clock time here and it
     * becomes the notification's show-when time.
     */
    private var startTime = Long.MIN_VALUE
    /**
     * Holds the last value from computeProgress and stays negative infinity until the first
     * notifyProgress gets past its guards.
     */
    private var overallProgress: Double = Double.NEGATIVE_INFINITY
    /**
     * Set by onAllTasksComplete and never cleared in this class, so afterwards every
     * notifyProgress call returns early.
     */
    private var allCompleted = AtomicBoolean()

    /**
     * Adds up all running fractions, divides by the pending count, adds each completed task's full
     * share, then rounds to two decimals; the zero check keeps it from dividing by zero.
     */
    private fun computeProgress(): Double {
        val totalPendingTaskCount = pendingTaskCount.get()
        if (totalPendingTaskCount == 0) {
            return 0.0
        }

        val averageTasksProgressValue = if (taskProgress.isNotEmpty()) {
            taskProgress.map { it.value.value }.sum()
        } else {
            0.0
        }

        val progressOfCompletedTasks = 1.0 / totalPendingTaskCount * completedTasks.size
        // Each running task fills its own pending slot by its fraction. Example: 4 pending, 1
        // completed, two running at 0.5 and 0.3 gives 0.8 / 4 + 0.25 = 0.45.
        val mapProgress = averageTasksProgressValue / totalPendingTaskCount + progressOfCompletedTasks
        return mapProgress.roundTo(2)
    }

    /**
     * Posts only when the provider returns content; a null result posts nothing.
     */
    private fun notifyComplete() {
        if (!isSessionOpen()) {
            return
        }

        val completedTaskCount = completedTasks.size
        DownloaderLog.logVerbose(tag) { "notifyComplete(): completedTaskCount = $completedTaskCount" }

        notificationContentProvider.createCompletedNotification(completedTasks)?.let { content ->
            showNotificationAction(
                content.id,
                NotificationBuilders.buildNotification(
                    content,
                    context = context,
                    channelId = notificationParams.channelId,
                    smallIconResId = notificationParams.smallIconResId
                )
            )
        }
    }

    private fun notifyOutOfSpace() {
        if (!isSessionOpen()) {
            return
        }

        DownloaderLog.logVerbose(tag) { "notifyOutOfSpace()" }

        notificationContentProvider.mixedBooksAction()?.let { content ->
            showNotificationAction(
                content.id,
                NotificationBuilders.buildNotification(
                    content,
                    context = context,
                    channelId = notificationParams.channelId,
                    smallIconResId = notificationParams.smallIconResId
                )
            )
        }
    }

    private fun notifyProgress() {
        if (!isSessionOpen()) {
            DownloaderLog.logWarning(tag) { "notifyProgress(): notification was ignored, because session is closed" }
            return
        }

        if (allCompleted.get()) {
            DownloaderLog.logWarning(tag) { "notifyProgress(): notification was ignored, because all task was completed" }
            return
        }

        // The content is built from completedTasks and startedTasks before the fraction is
        // recomputed, and unlike the other notify methods it is never null here.
        val content = notificationContentProvider.createProgressNotification(completedTasks, startedTasks)

        overallProgress = computeProgress()

        showNotificationAction(
            content.id,
            NotificationBuilders.buildProgressNotification(
                content = content,
                context = context,
                progress = overallProgress,
                showWhenTime = startTime,
                channelId = notificationParams.channelId
            )
        )
    }

    private fun notifyStoragePermissionUnavailable() {
        if (!isSessionOpen()) {
            return
        }

        DownloaderLog.logVerbose(tag) { "notifyStoragePermissionUnavailable()" }

        notificationContentProvider.storagePermissionAction()?.let { content ->
            showNotificationAction(
                content.id,
                NotificationBuilders.buildNotification(
                    content,
                    context = context,
                    channelId = notificationParams.channelId,
                    smallIconResId = notificationParams.smallIconResId
                )
            )
        }
    }

    @Synchronized
    override fun onTaskFailed(
        task: DownloadTask,
        throwable: Throwable
    ) {
        // Only these two exception types produce a notification; the failed task's progress entry
        // and the pending count are left as they are.
        when (throwable) {
            is AppException.OutOfSpaceStorageException -> notifyOutOfSpace()
            is AppException.StorageUnavailableException -> notifyStoragePermissionUnavailable()
            else -> {
                noop()
            }
        }
    }

    @Synchronized
    override fun onTaskProgress(
        task: DownloadTask,
        progress: Progress
    ) {
        taskProgress[task] = progress
        notifyProgress()
    }

    @Synchronized
    override fun onTasksStarted(listTask: List<DownloadTask>) {
        // The count grows before the post, so the first progress notification already has the new
        // denominator.
        pendingTaskCount.addAndGet(listTask.size)
        // Duplicates in the list collapse in the set, but the count still grows by the full list
        // size: the same task listed twice adds 2 to the count and 1 to the set.
        startedTasks.addAll(listTask.toSet())
        notifyProgress()
    }

    @Synchronized
    override fun onTaskStarted(task: DownloadTask) {
        // Only seeds a zero entry and posts nothing, since a zero fraction leaves the computed sum
        // unchanged.
        taskProgress[task] = Progress(0.0)
    }

    @Synchronized
    override fun onTasksRemoved(listTask: List<DownloadTask>) {
        // Removing through the keys view also drops the matching map entries.
        taskProgress.keys.removeAll(listTask)
        pendingTaskCount.addAndGet(-listTask.size)
        startedTasks.removeAll(listTask.toSet())
        notifyProgress()
    }

    @Synchronized
    override fun onAllTasksComplete() {
        // The flag is set first so later notifyProgress calls are suppressed; completedTasks must
        // still be filled when notifyComplete reads it, which is why the clears come last.
        allCompleted.set(true)
        stopForegroundAction(true, "onAllTasksComplete()")
        startTime = Long.MIN_VALUE
        notifyComplete()
        taskProgress.clear()
        completedTasks.clear()
    }

    @Synchronized
    override fun onTaskCompleted(task: DownloadTask) {
        // The task's last fraction is replaced by a full share. With 2 pending and the task at
        // 0.9, progress goes from 0.45 to 0.5.
        taskProgress.remove(task)
        completedTasks.add(task)
        notifyProgress()
    }

    @Synchronized
    fun onPrepare() {
        noop()
        startTime = System.currentTimeMillis()
        val content = notificationContentProvider.emptyAction()
        val foregroundNotification = NotificationBuilders.buildProgressNotification(
            content = content,
            context = context,
            progress = 0.0,
            showWhenTime = startTime,
            channelId = notificationParams.channelId
        )
        startForegroundAction(content.id, foregroundNotification, "onPrepare()")
    }

}
