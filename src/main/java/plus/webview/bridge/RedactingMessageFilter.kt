/*
 * For treasury state messages and their responses, replaces everything after the first "payload":
 * with <private>}. Other messages, and treasury messages that lack that text, come back unchanged.
 */
package plus.webview.bridge

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.InMessage

internal class RedactingMessageFilter : MessageFilter {
    override fun filter(inMessage: InMessage, jsonMessage: String): String {
        return when (inMessage) {
            is InMessage.TreasuryState,
            is InMessage.TreasuryStateResponse ->
                jsonMessage.replaceAfter(
                    delimiter = "\"payload\":",
                    replacement = "<private>}"
                )
            else -> jsonMessage
        }
    }
}
