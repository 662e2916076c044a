/*
 * Holds the one setting that decides whether ChatCreateBrick shows its toolbar, off by default.
 */
package messaging.chatcreate

data class ChatCreateConfiguration(
    val withToolbar: Boolean = false
)
