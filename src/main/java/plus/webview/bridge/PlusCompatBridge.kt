/*
 * Exposes a JavaScript interface named __plusSDKMobileCompat. Its onMessage forwards the raw JSON
 * string to the listener, and wrapResponse builds the script text that passes an event JSON string
 * to __homeApp.response.
 */
package plus.webview.bridge

import android.webkit.JavascriptInterface
import jsbridge.JavascriptBridge

internal class PlusCompatBridge(
    private val messagesListener: MessagesListener
) : JavascriptBridge {

    private val name = "__plusSDKMobileCompat"

    override fun interfaceName(): String = name

    @JavascriptInterface
    fun onMessage(jsonMessage: String) {
        messagesListener.onMessage(jsonMessage)
    }

    fun interface MessagesListener {
        fun onMessage(message: String)
    }

    companion object {

        fun wrapResponse(eventJsonString: String): String = String.format("__homeApp.response(%s)", eventJsonString)
    }
}
