/*
 * Forwards a CSAT commit from the mini app to the bot and reports the outcome back. The message's
 * "data" value is wrapped in a params object and sent through the bot request use case inside
 * miniAppScope. The mini app then gets a success or error reply keyed by the message id. Analytics
 * records each stage with the message id: first received, then either success or error.
 */
package messaging.miniapps.csat

import app.bot.BotChatRequestUseCase
import app.miniapp.messages.IncomingMiniAppMessage
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.miniapps.js.ChannelEventType
import javax.inject.Inject
import kotlinx.coroutines.launch
import miniapp.CoroutineContextScope
import miniapp.js.ChatNotifier
import miniapp.js.ChatUi
import org.json.JSONObject
import result.onFailure
import result.onSuccess

private const val CSAT_COMMIT_RECEIVED = "csat_commit_received"
private const val CSAT_COMMIT_SUCCESS = "csat_commit_success"
private const val CSAT_COMMIT_ERROR = "csat_commit_error"
private const val BOT_REQUEST_EVENT_KEY = "event"
private const val BOT_REQUEST_EVENT_VALUE = "miniapp_commit"
private const val BOT_REQUEST_PARAMS_KEY = "params"

/**
 * Handles the CSAT commit event.
 */
internal class CsatCommitHandler @Inject constructor(
    private val chatRequest: ChatRequest,
    private val sendBotRequestUseCase: BotChatRequestUseCase,
    private val miniAppScope: CoroutineContextScope,
    private val jsExecutor: ChatUi,
    private val jsEngine: ChatNotifier,
    private val analytics: AppMetricaReporter
) : ChannelEventHandler(ChannelEventType.Commit) {

    override fun handle(message: IncomingMiniAppMessage) {
        analytics.logEventWithOneParam(CSAT_COMMIT_RECEIVED, "messageId", message.id)
        val payload = extractPayload(message)
        val requestParams = buildRequestParams(payload)
        // The bot request runs asynchronously, so handle returns before any reply is shown. Each
        // reply is built by jsEngine and displayed through jsExecutor.
        miniAppScope.launch {
            sendBotRequestUseCase.execute(BotChatRequestUseCase.Params(chatRequest, requestParams))
                .onFailure {
                    analytics.logEventWithOneParam(CSAT_COMMIT_ERROR, "messageId", message.id)
                    val errorResult = jsEngine.errorReply(message.id)
                    jsExecutor.show(errorResult)
                }
                .onSuccess {
                    analytics.logEventWithOneParam(CSAT_COMMIT_SUCCESS, "messageId", message.id)
                    val successReply = jsEngine.successReply(message.id)
                    jsExecutor.show(successReply)
                }
        }
    }

    private fun extractPayload(message: IncomingMiniAppMessage): Any? {
        // A null message.data gives a null payload, which then flows into the params unchanged.
        return message.data?.get("data")
    }

    /**
     * Builds the bot request params for the CSAT commit event
     */
    private fun buildRequestParams(payload: Any?): JSONObject {
        val params = JSONObject()
        params.put(BOT_REQUEST_EVENT_KEY, BOT_REQUEST_EVENT_VALUE)
        // For example, a payload of {"score":5} gives params
        // {"event":"miniapp_commit","params":{"score":5}}. With a null payload, org.json's put
        // removes the key, so "params" is left out.
        params.put(BOT_REQUEST_PARAMS_KEY, payload)
        return params
    }
}
