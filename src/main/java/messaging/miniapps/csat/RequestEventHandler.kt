package messaging.miniapps.csat

import com.yandex.messaging.miniapps.js.ChannelEventType

/**
 * Base class for handling channel events which expect a reply
 * @param refId - reference id of the event to handle
 */
abstract class RequestEventHandler(refId: String) :
    ChannelEventHandler(ChannelEventType.Null, expectsReply = true, refId)
