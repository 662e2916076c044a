/*
 * Abstract unchecked base for web chat errors, carrying only a message.
 */
package webchat.errors

abstract class WebChatException(message: String) : RuntimeException(message) {

    companion object {
        private const val serialVersionUID = 1L
    }
}
