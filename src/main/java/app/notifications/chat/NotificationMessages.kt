package app.notifications.chat

/**
 * Messages for one chat update; newMessages and newMessagesForSeparateNotification are kept as
 * separate lists, split by the caller.
 */
data class NotificationMessages(
    /**
     * A list of all history notification messages that should be displayed in one grouped notifications.
     */
    val allMessagesForNotification: List<NotificationMessage>,
    val newMessages: List<NotificationMessage>,
    /**
     * A list of message that should be displayed as separate notifications
     */
    val newMessagesForSeparateNotification: List<NotificationMessage>,
)
