/*
 * Answers a pending request, identified by requestId, by reading payload.height from the reply and
 * passing it to onReady.
 */
package messaging.miniapps.csat

import app.miniapp.messages.IncomingMiniAppMessage
import app.miniapp.messages.MiniAppMessages.decodeJsonModel
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ContentHeightResponseHandler(
    requestId: String,
    private val onReady: (Int?) -> Unit
) : RequestEventHandler(requestId) {

    override fun handle(message: IncomingMiniAppMessage) {
        val jsonResponse = message.data
        val json = jsonResponse?.decodeJsonModel()
        val payload = json?.get("payload")?.jsonObject
        val heightPrimitive = payload?.get("height")?.jsonPrimitive
        // If a field on this path is missing, or the height's content does not parse as an Int,
        // onReady receives null.
        val height = heightPrimitive?.intOrNull
        onReady(height)
    }
}
