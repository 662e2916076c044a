/*
 * Concrete web chat exception that passes its message to the base.
 */
package webchat.errors

class WebChatMessageException(message: String) : WebChatException(message) {

    companion object {
        private const val serialVersionUID = 1L
    }
}
