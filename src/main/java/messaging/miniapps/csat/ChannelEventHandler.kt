package messaging.miniapps.csat

import app.miniapp.messages.IncomingMiniAppMessage
import com.yandex.messaging.miniapps.js.ChannelEventType

/**
 * Abstract class for handling channel events
 * @param eventType - type of event to handle
 * @param expectsReply - flag indicating whether a reply is expected
 * @param refId - reference id for the event
 */
abstract class ChannelEventHandler(
    val eventType: ChannelEventType,
    val expectsReply: Boolean = false,
    val refId: String? = null
) {
    /**
     * Computed once at construction from refId, so it stays consistent because refId is a val.
     */
    val refIdPresent = refId != null

    abstract fun handle(message: IncomingMiniAppMessage)
}
