package app.webview.messaging

/**
 * Turns a message for the web page into the text sent over the bridge.
 */
interface MessageSerializer<T : Any> {

    fun encode(message: T): String
}
