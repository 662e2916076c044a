package properties

/**
 * What the web chat is opened with, written from its callers (WebChatManager names the source of
 * the chat).
 */
data class InitialProperties(
    val source: String? = null,
)
