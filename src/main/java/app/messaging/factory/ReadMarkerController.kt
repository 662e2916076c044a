package app.messaging.factory

import app.alice.encoding.Connection
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.SeenMarker
import com.yandex.messaging.internal.net.PushMessageHandler

/**
 * Marks a chat read up to a timestamp on the server. Written from its callers (ChatProviderFactory
 * builds it from the Connection, ReadMarkerUpdater calls markRead): the mark goes out as the
 * client message's seen marker, with no versions.
 */
class ReadMarkerController(private val connection: Connection) {

    fun markRead(chatId: String, timestamp: Long) {
        connection.open(object : PushMessageHandler() {
            override fun buildClientMessage() = ClientMessage(
                seenMarker = SeenMarker(chatId, timestamp, 0, 0)
            )
        })
    }
}
