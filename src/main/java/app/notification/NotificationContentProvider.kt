package app.notification

import app.downloader.task.DownloadTask

/** The content of the downloader's notifications, one call per kind of notification. */
interface NotificationContentProvider {

    /** The content shown while the downloader prepares, before any task runs. */
    fun emptyAction(): NotificationContent

    /** Shown when the device ran out of space; null shows nothing. */
    fun mixedBooksAction(): NotificationContent?

    /** Shown when the storage can't be written without a permission; null shows nothing. */
    fun storagePermissionAction(): NotificationContent?

    /** Shown when the tasks finished; null shows nothing. */
    fun createCompletedNotification(completedTasks: Set<DownloadTask>): NotificationContent?

    fun createProgressNotification(completedTasks: Set<DownloadTask>, allTasks: Set<DownloadTask>): NotificationContent
}
