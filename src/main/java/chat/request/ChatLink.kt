/*
 * Holds a chat's display name together with its invite link.
 */
package chat.request

data class ChatLink(
    val name: String,
    val link: String
)
