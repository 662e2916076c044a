package app.match

/**
 * An optional delegate the host hands the web chat, written from its callers (Match.kt,
 * WebChatDependencies): present with a value, or absent.
 */
sealed class AliceChatDelegate<out T> {
    object AbsentDelegate : AliceChatDelegate<Nothing>()

    data class PresentDelegate<out T>(val value: T) : AliceChatDelegate<T>()
}
