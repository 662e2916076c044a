package app.notification

/**
 * Open so subclasses can supply real content; by default only the progress paths return non-null
 * content.
 */
open class EmptyNotificationSource : NotificationContentProvider {

    /**
     * Always goes through contentForProgress with empty sets, so overriding that method also
     * changes this result.
     */
    override fun getContent(): NotificationContent {
        val emptySet = emptySet<DownloadTask>()
        return contentForProgress(emptySet, emptySet)
    }

    override fun getFallbackContent(): NotificationContent? = null

    override fun getErrorContent(): NotificationContent? = null

    override fun contentForCompleted(completedTasks: Set<DownloadTask>): NotificationContent? = null

    override fun contentForProgress(
        completedTasks: Set<DownloadTask>,
        allTasks: Set<DownloadTask>
    ): NotificationContent {
        // Int.MAX_VALUE serves as the id, with empty title and text and no intent.
        return NotificationContent(
            Int.MAX_VALUE,
            "",
            "",
            null
        )
    }

    companion object
}
