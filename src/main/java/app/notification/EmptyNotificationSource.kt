/*
 * Supplies notification content that shows nothing real. The mixed-books, storage-permission and
 * completed actions return null. The empty and progress actions return a placeholder, and
 * subclasses can override any of these methods.
 */
package app.notification

import app.downloader.task.DownloadTask

open class EmptyNotificationSource : NotificationContentProvider {

    /**
     * Always goes through createProgressNotification with empty sets, so overriding that method also
     * changes this result.
     */
    override fun emptyAction(): NotificationContent {
        val emptySet = emptySet<DownloadTask>()
        return createProgressNotification(emptySet, emptySet)
    }

    override fun mixedBooksAction(): NotificationContent? = null

    override fun storagePermissionAction(): NotificationContent? = null

    override fun createCompletedNotification(completedTasks: Set<DownloadTask>): NotificationContent? = null

    override fun createProgressNotification(
        completedTasks: Set<DownloadTask>,
        allTasks: Set<DownloadTask>
    ): NotificationContent {
        // The placeholder uses Int.MAX_VALUE as its id, blank title and text, and no tap intent,
        // whatever task sets are passed in.
        return NotificationContent(
            Int.MAX_VALUE,
            "",
            "",
            null
        )
    }

    companion object
}
