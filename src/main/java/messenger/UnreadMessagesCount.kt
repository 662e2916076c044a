package messenger

/**
 * The messenger's unread state, as the facade's chat list observer reports it: how many chats
 * hold unread messages.
 */
data class UnreadMessagesCount(val count: Int) {
    val hasUnread: Boolean
        get() = count > 0
}
