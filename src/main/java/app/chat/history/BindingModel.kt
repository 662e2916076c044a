package app.chat.history

/**
 * The key of a forwarded message whose history is loaded once (HistoryLoader): the message's
 * timestamp and chat, and the version of the forwarding message it is stored under.
 */
data class BindingModel(
    val timestamp: Long,
    val chatId: String,
    val version: Long,
)
