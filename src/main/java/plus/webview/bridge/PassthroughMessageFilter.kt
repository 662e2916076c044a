/*
 * Returns each message string exactly as received, with no redaction.
 */
package plus.webview.bridge

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.InMessage

internal class PassthroughMessageFilter : MessageFilter {
    override fun filter(inMessage: InMessage, jsonMessage: String): String = jsonMessage
}
