package transport

import android.os.Handler
import android.os.Looper
import app.alice.encoding.Codec
import app.alice.encoding.Connection
import app.alice.encoding.SyncListener
import backoff.BackoffPolicy2
import backoff.JitterBackoff
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.proto.PostMessage
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import java.io.IOException
import java.lang.reflect.Type
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.Buffer
import okio.ByteString
import org.msgpack.core.MessagePack

/**
 * The messenger's socket to its server: one WebSocket at `<api base URL>/v2/subscribe/websocket`
 * with the connection's session id ([getToken]) as `session`, over which calls ([openWith]) and
 * sends ([send]) go and the server's messages come. Runs on the looper it was made on; the
 * socket's callbacks are posted there.
 *
 * Every frame is binary: a type byte, a MessagePack array (the header), then the payload, the JSON
 * of the request or answer under the entities' wire names (their `@Json` names):
 * - 1, data: header `[0, request id, path]`. From the client a call (the path is the codec's
 *   name, the payload its request) or a send (path `push`, payload a [PostMessage]); from the
 *   server the answer to the call of that id (the codec's answer class).
 * - 2, error: header `[request id, error code]`: the server failed the call; it is tried again
 *   after its backoff.
 * - 3, push: header `["", service, event, transit id]`, payload a [ServerMessage], handed to the
 *   listener.
 *
 * A call is sent when the socket opens (at once when it is open) and again while it gets no answer
 * (every [RETRY_TIMEOUT_S] seconds, [MAX_ATTEMPTS] sends in all per opened socket). Its codec reads
 * each answer: 0 ends the call, 1 sends it again after the backoff, anything else gives it up.
 * Sends made while the socket is closed wait for it to open. The socket opens when the connection
 * is made for an active listener, else with the first call or send. The listener hears `stop()`
 * when the socket opens (the connection controller takes it as "connected") and `onTimeout()` when
 * a call has had all its sends unanswered; a socket that fails while the listener is active opens
 * again after a backoff.
 */
class SocketConnection(
    private val sockets: WebSocket.Factory,
    baseUrl: String,
    private val userAgent: String,
    private val listener: SyncListener,
) : Connection {
    private val session = UUID.randomUUID().toString()
    private val url = "$baseUrl/v2/subscribe/websocket?session=$session"
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    private val calls = LinkedHashMap<Int, Call>()
    private val pendingSends = ArrayList<ClientMessage>()
    private val reconnectBackoff = JitterBackoff()
    private var socket: WebSocket? = null
    private var connecting: WebSocket? = null
    private var failures = 0
    private var nextRequestId = 1
    private var closed = false

    init {
        // A listener that wants to be online gets its socket at once; otherwise the first call opens it.
        if (listener.isActive()) connect()
    }

    override fun getToken(): String = session

    override fun openWith(registry: Codec, policy: BackoffPolicy2): Cancellable {
        if (closed) return Cancellable.empty()
        val call = Call(nextRequestId++, registry, policy)
        calls[call.requestId] = call
        registry.onStart()
        val ws = socket
        if (ws != null) call.start(ws) else connect()
        return call
    }

    override fun send(message: ClientMessage) {
        if (closed) return
        val ws = socket
        if (ws != null) {
            sendPush(ws, message)
        } else {
            pendingSends.add(message)
            connect()
        }
    }

    /** Drops the socket and opens a new one; the calls still waiting are sent again on it. */
    override fun reset() {
        if (closed) return
        dropSocket("reset")
        connect()
    }

    /**
     * Closes the socket until a call or a send needs it again, or until the listener wants to be online: that is
     * asked once what the looper is doing now (a sync session being opened) is done.
     */
    override fun onDisconnect() {
        dropSocket("disconnect")
        handler.post { if (listener.isActive()) connect() }
    }

    override fun close() {
        closed = true
        handler.removeCallbacksAndMessages(null)
        dropSocket("bye")
        calls.values.toList().forEach { it.finish() }
        pendingSends.clear()
    }

    private fun connect() {
        if (closed || socket != null || connecting != null) return
        val request = Request.Builder().url(url).header("User-Agent", userAgent).build()
        connecting = sockets.newWebSocket(request, SocketListener())
    }

    private fun dropSocket(reason: String) {
        val ws = socket ?: connecting
        socket = null
        connecting = null
        ws?.close(1000, reason)
    }

    private fun onOpen(ws: WebSocket) {
        if (closed || ws !== connecting) {
            ws.close(1000, "unused")
            return
        }
        connecting = null
        socket = ws
        failures = 0
        listener.stop()
        calls.values.toList().forEach { it.start(ws) }
        val sends = pendingSends.toList()
        pendingSends.clear()
        sends.forEach { sendPush(ws, it) }
    }

    private fun onLost(ws: WebSocket) {
        if (ws !== socket && ws !== connecting) return
        socket = null
        connecting = null
        calls.values.forEach { it.pause() }
        if (!closed && (listener.isActive() || calls.isNotEmpty() || pendingSends.isNotEmpty())) {
            handler.postDelayed({ connect() }, reconnectBackoff.nextDelay(failures++))
        }
    }

    private fun onFrame(bytes: ByteArray) {
        if (closed || bytes.isEmpty()) return
        val unpacker = MessagePack.newDefaultUnpacker(bytes, 1, bytes.size - 1)
        when (bytes[0].toInt()) {
            1 -> {
                unpacker.unpackArrayHeader()
                unpacker.unpackInt()
                val requestId = unpacker.unpackInt()
                unpacker.unpackString()
                val payload = bytes.copyOfRange(unpacker.totalReadBytes.toInt() + 1, bytes.size)
                calls[requestId]?.onAnswer(payload)
            }
            2 -> {
                unpacker.unpackArrayHeader()
                calls[unpacker.unpackInt()]?.onError()
            }
            3 -> {
                unpacker.unpackArrayHeader()
                repeat(4) { unpacker.unpackString() }
                val payload = bytes.copyOfRange(unpacker.totalReadBytes.toInt() + 1, bytes.size)
                // A push that can't be read is dropped.
                val message = try {
                    wire.adapter(ServerMessage::class.java).fromJson(Buffer().write(payload))
                } catch (e: IOException) {
                    null
                } catch (e: JsonDataException) {
                    null
                }
                if (message != null) listener.onMessage(message)
            }
        }
    }

    private fun sendPush(ws: WebSocket, message: ClientMessage) {
        val requestId = nextRequestId++
        sendFrame(ws, requestId, PUSH_PATH, PostMessage(message, requestId))
    }

    private fun sendFrame(ws: WebSocket, requestId: Int, path: String, body: Any) {
        val packer = MessagePack.newDefaultBufferPacker()
        packer.packArrayHeader(3).packByte(0).packInt(requestId).packString(path).close()
        val json = Buffer()
        @Suppress("UNCHECKED_CAST")
        (wire.adapter(body.javaClass) as JsonAdapter<Any>).toJson(json, body)
        val frame = Buffer().writeByte(1).write(packer.toByteArray()).write(json.readByteArray())
        ws.send(frame.readByteString())
    }

    private inner class Call(
        val requestId: Int,
        private val codec: Codec,
        private val policy: BackoffPolicy2,
    ) : Cancellable, Runnable {
        private var attempts = 0
        private var done = false

        fun start(ws: WebSocket) {
            attempts = 0
            sendRequest(ws)
        }

        private fun sendRequest(ws: WebSocket) {
            handler.removeCallbacks(this)
            sendFrame(ws, requestId, codec.getName(), codec.create(requestId, attempts))
            attempts++
            handler.postDelayed(this, TimeUnit.SECONDS.toMillis(RETRY_TIMEOUT_S))
        }

        fun onAnswer(payload: ByteArray) {
            if (done) return
            handler.removeCallbacks(this)
            val answer = try {
                wire.adapter(codec.getKeyClass()).fromJson(Buffer().write(payload))
            } catch (e: IOException) {
                // An answer that can't be read counts as a failed call.
                retryLater()
                return
            } catch (e: JsonDataException) {
                retryLater()
                return
            }
            when (codec.indexOf(answer)) {
                0 -> finish()
                1 -> retryLater()
                else -> finish()
            }
        }

        fun onError() {
            if (done) return
            handler.removeCallbacks(this)
            retryLater()
        }

        private fun retryLater() {
            if (attempts < MAX_ATTEMPTS) handler.postDelayed(this, policy.nextDelay(attempts)) else listener.onTimeout()
        }

        fun pause() {
            handler.removeCallbacks(this)
        }

        /** A send with no answer: sent again while sends remain, else the listener hears of it. */
        override fun run() {
            if (done) return
            val ws = socket ?: return
            if (attempts < MAX_ATTEMPTS) {
                sendRequest(ws)
            } else {
                listener.onTimeout()
            }
        }

        fun finish() {
            if (done) return
            done = true
            handler.removeCallbacks(this)
            calls.remove(requestId)
            codec.onStop()
        }

        override fun cancel() {
            finish()
        }
    }

    private inner class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            handler.post { onOpen(webSocket) }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val data = bytes.toByteArray()
            handler.post { if (webSocket === socket) onFrame(data) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            handler.post { onLost(webSocket) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            handler.post { onLost(webSocket) }
        }
    }

    companion object {
        const val PUSH_PATH = "push"
        private const val RETRY_TIMEOUT_S = 10L
        private const val MAX_ATTEMPTS = 3

        /** The socket's JSON: the entities under their `@Json` wire names. */
        private val wire: Moshi = Moshi.Builder().add(FieldWireNames).addLast(KotlinJsonAdapterFactory()).build()
    }

    /**
     * Kotlin's adapter names a property by its `@Json` on the property or the constructor
     * parameter; most entities carry it on the field (`@field:Json`). For such a Kotlin class this
     * renames the object's keys from the property names to the field's wire names, and back when
     * reading (nested objects rename their own keys).
     */
    private object FieldWireNames : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (annotations.isNotEmpty()) return null
            val raw = Types.getRawType(type)
            if (!raw.isAnnotationPresent(Metadata::class.java) || hasGeneratedAdapter(raw)) return null
            val names = raw.declaredFields
                .mapNotNull { field -> field.getAnnotation(Json::class.java)?.let { field.name to it.name } }
                .filter { (name, wireName) -> name != wireName }
                .toMap()
            if (names.isEmpty()) return null
            val delegate = moshi.nextAdapter<Any>(this, type, annotations)
            val back = names.entries.associate { (name, wireName) -> wireName to name }
            return object : JsonAdapter<Any>() {
                override fun toJson(writer: JsonWriter, value: Any?) {
                    val json = delegate.toJsonValue(value)
                    writer.jsonValue(if (json is Map<*, *>) json.mapKeys { (key, _) -> names[key] ?: key } else json)
                }

                override fun fromJson(reader: JsonReader): Any? {
                    val json = reader.readJsonValue()
                    return delegate.fromJsonValue(if (json is Map<*, *>) json.mapKeys { (key, _) -> back[key] ?: key } else json)
                }
            }
        }

        /** A generated adapter (`@JsonClass`) already writes the wire names. */
        private fun hasGeneratedAdapter(raw: Class<*>): Boolean {
            if (!raw.isAnnotationPresent(JsonClass::class.java)) return false
            return try {
                Class.forName(Types.generatedJsonAdapterName(raw.name), false, raw.classLoader)
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }
    }
}
