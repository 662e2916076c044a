/*
 * Wraps a chat direction as a deeplink, defaulting to a plain chat.
 */
package deeplink2

sealed interface Deeplink2 {
    data class WebChatDeeplink(
        val webChatDirection: ChatDirection = ChatDirection.Chat(),
    ) : Deeplink2
}
