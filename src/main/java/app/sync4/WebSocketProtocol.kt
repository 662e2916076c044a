/*
 * Defines the base of a message protocol that runs over a SessionChannel. Subclasses supply
 * receive, handleMessage, onEnd and onData. The base class supplies the inbound and outbound
 * paths. On the way in, pollMessages calls readMessageMap, which decodes each incoming string into
 * a map and passes it to handleMessage. On the way out, maps are encoded with MessageEncoder and
 * sent as text or binary frames. Failures on the read loop are reported through the shared
 * Listener.
 */
package app.sync4

import app.async.TaskScope
import app.json.MessageEncoder
import app.json.MessageEncoderSink
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.network.ws.WsFrameType
import okio.Buffer
import okio.ByteString
import java.util.concurrent.CancellationException

internal abstract class WebSocketProtocol(
    private val webSocketConnection: SessionChannel,
    protected val listener: Listener
) {

    interface Factory {
        fun create(
            connection: SessionChannel,
            listener: Listener,
            scope: TaskScope
        ): WebSocketProtocol

        fun getName(): String
    }

    interface Listener {
        fun onEvent(
            id: String,
            payload: Map<*, *>
        )

        fun onText(text: String)

        fun onPayload(payload: Map<*, *>)

        fun onNotice(
            type: String,
            details: Map<*, *>
        )

        fun onError(it: Throwable)
    }

    open fun close() {
        webSocketConnection.close()
    }

    abstract suspend fun receive()

    /**
     * Keeps awaiting messages until one decodes into a map. A message that fails to decode, or
     * decodes to something other than a map, is dropped without notice. The method returns only
     * with a map, or exits when awaitMessage throws.
     */
    protected suspend fun readMessageMap(): Map<*, *> {
        while (true) {
            val message: Map<*, *> = webSocketConnection.awaitMessage().decodeMessage() ?: continue
            return message
        }
    }

    abstract fun handleMessage(messageMap: Map<*, *>)

    abstract fun onEnd(request: com.apollographql.apollo3.api.f_2)

    abstract fun onData(request: com.apollographql.apollo3.api.f_2)

    /**
     * Runs until the first failure while reading or handling a message. CancellationException is
     * rethrown so that coroutine cancellation propagates. Any other exception is passed to
     * listener.onError and ends the loop by returning, so no further messages are read.
     */
    open suspend fun pollMessages() {
        while (true) {
            var messageMap: Map<*, *>
            try {
                messageMap = readMessageMap()
            } catch (exception: Exception) {
                if (exception is CancellationException) {
                    throw exception
                } else {
                    listener.onError(exception)
                }
                return
            }
            try {
                handleMessage(messageMap)
            } catch (exception: Exception) {
                if (exception is CancellationException) {
                    throw exception
                } else {
                    listener.onError(exception)
                }
                return
            }
        }
    }

    protected fun sendBinary(messageMap: Map<*, *>) {
        webSocketConnection.sendBinary(messageMap.encodeBinary())
    }

    protected fun sendText(messageMap: Map<*, *>) {
        webSocketConnection.sendText(messageMap.encodeText())
    }

    /**
     * Chooses the encoding by frame type: Text goes through encodeText and Binary through
     * encodeBinary. Both encode the same map with MessageEncoder.
     */
    protected fun dispatchFrame(
        messageMap: Map<*, *>,
        frameType: WsFrameType
    ) {
        when (frameType) {
            WsFrameType.Text -> {
                sendText(messageMap)
            }
            WsFrameType.Binary -> {
                sendBinary(messageMap)
            }
        }
    }

    /**
     * Writes the map into a fresh Buffer through a MessageEncoderSink, then returns what g1
     * produces from that buffer.
     */
    protected fun Map<*, *>.encodeBinary(): ByteString {
        val bufferedSink = Buffer()
        MessageEncoder.write(MessageEncoderSink(bufferedSink, null), this)
        return bufferedSink.g1()
    }

    protected fun Map<*, *>.encodeText(): String {
        val bufferedSink = Buffer()
        MessageEncoder.write(
            MessageEncoderSink(bufferedSink, null),
            this
        )
        return bufferedSink.l1()
    }

    /**
     * Returns null when decoding throws or when the decoded value is not a map, for example a
     * top-level list.
     */
    protected fun String.decodeMessage(): Map<*, *>? {
        return try {
            val any = com.apollographql.apollo3.api.d_2.g.a(
                com.apollographql.apollo3.api.json.b_2(Buffer().writeUtf8(this)),
                CustomScalarAdapters.g
            )
            if (any !is Map<*, *>) {
                return null
            } else {
                return any
            }
        } catch (exception: Exception) {
            null
        }
    }
}
