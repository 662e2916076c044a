package app.webview.messaging

/**
 * Reads a message that came from the web page over the bridge.
 */
interface MessageDeserializer<T> {

    suspend fun decode(message: String): T
}
