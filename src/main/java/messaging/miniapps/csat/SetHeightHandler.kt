/*
 * Applies a height sent by the CSAT web content. The integer under "data" is logged, passed to
 * heightCallback inside miniAppScope, and the mini app then receives a success reply for the
 * message id.
 */
package messaging.miniapps.csat

import app.miniapp.messages.IncomingMiniAppMessage
import app.miniapp.messages.MiniAppMessages.decodeJsonModel
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.miniapps.js.ChannelEventType
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import miniapp.CoroutineContextScope
import miniapp.js.ChatNotifier
import miniapp.js.ChatUi

private const val SET_HEIGHT_RECEIVED = "csat_setHeight_received"
private const val SET_HEIGHT_SUCCESS = "csat_setHeight_success"

/**
 * Handles messages from a CSAT channel which set the height of the CSAT's web content
 */
internal class SetHeightHandler @Inject constructor(
    private val chatRequest: ChatRequest,
    private val miniAppScope: CoroutineContextScope,
    private val jsExecutor: ChatUi,
    private val jsEngine: ChatNotifier,
    private val analytics: AppMetricaReporter
) : ChannelEventHandler(ChannelEventType.SetHeight) {

    /**
     * While this is null, parsed heights are discarded, but the message is still acknowledged with
     * success.
     */
    var heightCallback: ((Int) -> Unit)? = null

    override fun handle(message: IncomingMiniAppMessage) {
        val jsonResponse = message.data
        val json = jsonResponse?.decodeJsonModel()
        val data = json?.get("data")?.jsonPrimitive
        val height = data?.intOrNull
        analytics.logEventWithTwoParams(SET_HEIGHT_RECEIVED, "messageId", message.id,
            "height", height)
        miniAppScope.launch {
            // A missing or non-integer height skips the callback but still logs success and sends
            // a success reply, so this handler never returns an error to the web side.
            if (height != null) {
                heightCallback?.invoke(height)
            }
            analytics.logEventWithOneParam(SET_HEIGHT_SUCCESS, "messageId", message.id)
            val result = jsEngine.successReply(message.id)
            jsExecutor.show(result)
        }
    }
}
