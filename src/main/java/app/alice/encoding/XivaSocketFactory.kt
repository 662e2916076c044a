/*
 * Builds sockets that subscribe to a websocket endpoint and carry tracked request/response calls,
 * fire-and-forget sends and server pushes over binary frames. createSocket builds the base URL
 * from the given builder, the subscribe path and the service, client and session values, then
 * wraps it in an XivaSocket. XivaSocket connects through the injected connector, receives open,
 * close and message callbacks as its listener, and forwards lifecycle and push events to a
 * SocketDelegate. Tracked requests take ids from a shared counter and stay in a lock-guarded map
 * until checkResponse accepts a response; they are resent on a timeout or with backoff. Many
 * methods assert they run on the creating thread's looper, while binary frames are decoded without
 * that check and their results are posted to that looper.
 */
package app.alice.encoding

import android.os.Handler
import android.os.Looper
import backoff.BackoffPolicy2
import collections.NotificationIdMap
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.Cancellable
import debug.Assertions
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import logging.Logger2
import org.msgpack.core.MessagePack
import app.report.ReportSender

class XivaSocketFactory @Inject constructor(
    private val xivaConnector: ChatSyncIfAllowedAction,
    @Named("user_agent") private val userAgent: String,
    private val analytics: AppMetricaReporter,
    private val onlineReporter: ReportSender,
    private val connectionReporter: AccountTypes
) {

    /**
     * Describes one tracked call. path and payload go into every frame sent for it. parseResponse
     * turns a data frame's body into a value inside onBinaryMessage, before delivery is posted. A
     * checkResponse result other than 0 or 1 neither stops nor reschedules the request.
     */
    interface Method2 {
        val path: String
        val payload: okio.Buffer
        /** Returns 0 = done, 1 = retry */
        fun checkResponse(response: Any?): Int
        @Throws(IOException::class)
        fun parseResponse(buffer: okio.Buffer): Any?
    }

    /**
     * connect, cancel and close act on the connector's connection object. stop closes an open
     * websocket with code 1000. send is fire-and-forget, while request is tracked until its
     * response is accepted.
     */
    interface Socket {
        fun connect()
        fun cancel(reason: String)
        fun close()
        fun stop()
        fun send(path: String, payload: okio.Buffer)
        fun request(method: Method2, delayCalc: BackoffPolicy2): Cancellable
    }

    /**
     * Supplies the token for each connection attempt and receives lifecycle events. handlePush
     * runs during frame decoding, before posting. A non-null result then reaches onPush on the
     * socket's looper, while a null result is reported as a fault and dropped.
     */
    interface SocketDelegate {
        fun isConnected(): Boolean
        fun withToken(callback: (ExperimentData) -> Unit): Cancellable
        fun onConnected()
        fun onReconnect()
        fun onClosed()
        fun onError(message: String?)
        fun onPush(service: String, event: String, payload: Any)
        @Throws(IOException::class)
        fun handlePush(service: String, event: String, buffer: okio.Buffer): Any?
        fun setRetryEnabled(enabled: Boolean)
    }

    /**
     * The resulting URL carries no token; buildRequest adds the token for each connection attempt.
     */
    fun createSocket(socketDelegate: SocketDelegate, url: okhttp3.HttpUrl.Builder, serviceName: String, client: String, session: String): Socket {
        return XivaSocket(socketDelegate, url.apply { e("v2/subscribe/websocket"); g("service", serviceName); g("client", client); g("session", session) }.h())
    }

    /**
     * webSocket is non-null only between onOpen and onClosed. requests and pendingPushes are
     * locked because onBinaryMessage and send touch them without the looper check. closed stops
     * delivery of anything already posted to the handler.
     */
    private inner class XivaSocket(
        private val delegate: SocketDelegate,
        private val baseUrl: okhttp3.HttpUrl
    ) : Socket, ChatSyncIfAllowedAction.Listener {
        /**
         * Handler() binds to the constructing thread's looper. That looper is what the assertions
         * compare against, and it is where responses, failures and pushes are delivered.
         */
        private val handler = Handler()
        /**
         * Created lazily by connect and dropped only by close, so cancel leaves it in place for a
         * later connect to reuse.
         */
        private var reconnectRequest: ChatSyncIfAllowedAction.SelectionState2? = null
        private var webSocket: okhttp3.WebSocket? = null
        private var closed = false
        /**
         * Keyed by request id. An entry lives from request() until its Request stops; frames for
         * an id that is no longer present are only logged.
         */
        private val requests = NotificationIdMap<Request>()
        /**
         * Shared by tracked requests and fire-and-forget sends, so the two never use the same id
         * within one socket.
         */
        private var nextRequestId = 1
        private val pendingPushes = mutableListOf<PendingPush>()

        override fun isConnected(): Boolean {
            Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
            return delegate.isConnected()
        }

        override fun setActive(active: Boolean) {
            delegate.setRetryEnabled(active)
        }

        /**
         * The token contributes to both the URL and the request builder, and the User-Agent header
         * comes from the injected value.
         */
        private fun buildRequest(callback: (okhttp3.Request) -> Unit, token: ExperimentData) {
            val url = baseUrl.k()
            token.addToUrl(url)
            val builder = okhttp3.Request.Builder().url(url.h()).a("User-Agent", userAgent)
            token.addToRequest(builder)
            callback(builder.b())
        }

        override fun connect(callback: (okhttp3.Request) -> Unit): Cancellable {
            Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
            // The request is built only once the delegate supplies a token; the returned
            // Cancellable is the one withToken gives back.
            return delegate.withToken { token -> buildRequest(callback, token) }
        }

        /**
         * Requires webSocket to be null, as after onClosed. Every registered request is restarted
         * with its retry count reset, including ones already sent on an earlier socket. Queued
         * payloads are then written in the order they were queued and dropped.
         */
        override fun onOpen(webSocket: okhttp3.WebSocket) {
            Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
            Assertions.assertNull(this.webSocket)
            if (Logger2.isEnabled()) Logger2.log("XivaSocketFactory", "onOpen")
            this.webSocket = webSocket
            delegate.onConnected()
            connectionReporter.reportConnected()
            synchronized(requests) {
                for (i in 0 until requests.size()) requests.valueAt(i).start(webSocket)
            }
            synchronized(pendingPushes) {
                for (push in pendingPushes) sendPacket(webSocket, push.path, push.payload)
                pendingPushes.clear()
            }
        }

        /**
         * Clears webSocket before notifying anyone, so timers that fire while disconnected send
         * nothing. The disconnect report receives the delegate's isConnected value.
         */
        override fun onClosed(webSocket: okhttp3.WebSocket) {
            Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
            Assertions.assertEquals(this.webSocket, webSocket)
            Assertions.assertFalse(closed)
            if (Logger2.isEnabled()) Logger2.log("XivaSocketFactory", "onClosed")
            this.webSocket = null
            connectionReporter.reportDisconnected(isConnected())
            delegate.onClosed()
        }

        /**
         * Text frames are not parsed; their content reaches the delegate as an error message.
         */
        override fun onTextMessage(webSocket: okhttp3.WebSocket, message: String?) {
            Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
            delegate.onError(message)
        }

        /**
         * The first byte selects the frame kind: 1 is a response, 2 an error for a request, 3 a
         * push, and anything else is logged. The unpacker is given the bytes after that first
         * byte. An empty frame is ignored.
         */
        override fun onBinaryMessage(webSocket: okhttp3.WebSocket, data: okio.ByteString) {
            if (data.M() == 0) return
            val bytes = data.T()
            val unpacker = MessagePack.newDefaultUnpacker(bytes, 1, bytes.size - 1)

            when (data.l(0).toInt()) {
                1 -> {
                    unpacker.c0()
                    unpacker.g0()
                    val requestId = unpacker.j0()
                    val path = unpacker.m0()!!
                    // skip is used as an offset into the whole frame. The +1 accounts for the type
                    // byte at index 0, which the unpacker was not given.
                    val skip = unpacker.c().toInt() + 1

                    // Locked because requests are added and removed on the handler thread while
                    // this runs without the looper check.
                    val request = synchronized(requests) { requests.get(requestId) }
                    if (request == null) {
                        if (Logger2.isEnabled()) Logger2.log("Xiva", "Nobody waiting for response with reqId = $requestId from path = $path")
                        return
                    }
                    val buf = okio.Buffer()
                    buf.write(bytes, skip, bytes.size - skip)
                    // A parse failure is only reported. The request keeps any pending timer and
                    // may still be resent after its timeout.
                    try {
                        val response = request.parse(buf)
                        // Posted so that onResponse runs on the looper; if close() runs first,
                        // deliverResponse drops the response.
                        handler.post { deliverResponse(request, response) }
                    } catch (e: Exception) {
                        onlineReporter.reportFaultWithoutTag("INVALID", 7)
                        analytics.reportError("xiva DATA frame parse failed for path $path", e)
                    }
                }
                2 -> {
                    unpacker.c0()
                    val requestId = unpacker.j0()
                    val errorCode = unpacker.l0()
                    // Reported for every error frame, even when no request is waiting for that id.
                    onlineReporter.reportFaultWithoutTag("PROXYSTATUS", 2)
                    val request = synchronized(requests) { requests.get(requestId) }
                    if (request == null) {
                        if (Logger2.isEnabled()) Logger2.log("Xiva", "Nobody waiting for response with reqId = $requestId errorCode = $errorCode")
                        return
                    }
                    if (Logger2.isEnabled()) Logger2.log("Xiva", "Request had failed reqId = $requestId errorCode = $errorCode")
                    // An error frame does not stop the request; retry reschedules it with backoff
                    // while fewer than three sends have been made since the last start.
                    handler.post { deliverFailure(request) }
                }
                3 -> {
                    unpacker.c0()
                    // The first string of a push frame is read but not used.
                    unpacker.m0()!!
                    val service = unpacker.m0()!!
                    val event = unpacker.m0()!!
                    // transitId appears only in the failure log.
                    val transitId = unpacker.m0()!!
                    val skip = unpacker.c().toInt() + 1
                    val buf = okio.Buffer()
                    buf.write(bytes, skip, bytes.size - skip)
                    // Only IOException is caught here, so any other exception thrown by handlePush
                    // propagates out of this method.
                    try {
                        val payload = delegate.handlePush(service, event, buf)
                        if (payload == null) {
                            onlineReporter.reportFaultWithoutTag("OTHER", 7)
                        } else {
                            handler.post { deliverPush(service, event, payload) }
                        }
                    } catch (e: java.io.IOException) {
                        onlineReporter.reportFaultWithoutTag("OTHER", 7)
                        if (Logger2.isEnabled()) Logger2.logThrowable("Xiva", "Push processing failed service = $service event = $event transitId = $transitId", e)
                    }
                }
                else -> {
                    if (Logger2.isEnabled()) Logger2.log("Xiva", "onPush: Unknown packet type: ${data.l(0).toInt()}")
                }
            }
        }

        /**
         * These closed checks cover work that was posted before close() but runs after it.
         */
        private fun deliverResponse(request: Request, response: Any?) {
            if (!closed) request.onResponse(response)
        }

        private fun deliverFailure(request: Request) {
            if (!closed) request.retry()
        }

        private fun deliverPush(service: String, event: String, payload: Any) {
            if (!closed) delegate.onPush(service, event, payload)
        }

        /**
         * Reuses the same connection object across calls until close() drops it.
         */
        override fun connect() {
            Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
            if (reconnectRequest == null) {
                reconnectRequest = xivaConnector.createConnection(this)
            }
            reconnectRequest?.connect()
        }

        override fun reconnect() {
            Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
            Assertions.assertFalse(closed)
            delegate.onReconnect()
        }

        /**
         * Cancels the current attempt with a reason but keeps the connection object, unlike
         * close().
         */
        override fun cancel(reason: String) {
            Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
            reconnectRequest?.cancel(reason)
        }

        /**
         * Drops posted deliveries from now on, and later request, reconnect and stop calls assert
         * against the closed flag. An open websocket is not closed here; stop() does that.
         */
        override fun close() {
            Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
            closed = true
            reconnectRequest?.cancel()
            reconnectRequest = null
        }

        /**
         * Ids start at 1. While disconnected the request only waits in the map, and onOpen sends
         * it first. Cancelling the returned Request removes it from the map.
         */
        override fun request(method: Method2, delayCalc: BackoffPolicy2): Cancellable {
            Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
            Assertions.assertFalse(closed)
            val requestId = nextRequestId++
            val request = Request(requestId, method, delayCalc)
            synchronized(requests) { requests.put(requestId, request) }
            webSocket?.let { request.start(it) }
            return request
        }

        override fun send(path: String, payload: okio.Buffer) {
            // Payloads sent while disconnected are queued and written in onOpen. The queue is
            // emptied there after writing, so each queued payload is sent once.
            webSocket?.let { ws -> sendPacket(ws, path, payload) }
                ?: synchronized(pendingPushes) { pendingPushes.add(PendingPush(path, payload)) }
        }

        /**
         * Fire-and-forget frames consume ids from the tracked-request counter, so their ids never
         * equal a tracked request's id.
         */
        private fun sendPacket(ws: okhttp3.WebSocket, path: String, payload: okio.Buffer) {
            sendFrame(ws, nextRequestId++, path, payload)
        }

        /**
         * A frame is a leading byte, then a MessagePack header built from the count 3, a zero
         * byte, the id and the path, then the payload.
         */
        private fun sendFrame(ws: okhttp3.WebSocket, requestId: Int, path: String, payload: okio.Buffer) {
            val frame = okio.Buffer()
            frame.X0(1)
            MessagePack.a(frame.g3()).use {
                it.i(3)
                it.packByte(0.toByte())
                it.m(requestId)
                it.packString(path)
            }
            frame.g2(payload)
            ws.a(frame.k0())
        }

        /**
         * Uses normal-closure code 1000. webSocket is cleared only when onClosed arrives.
         */
        override fun stop() {
            Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
            Assertions.assertFalse(closed)
            webSocket?.close(1000, "bye")
        }

        private inner class PendingPush(val path: String, val payload: okio.Buffer)

        /**
         * Tracks the sends and retries of one call. Its own Handler is created on the socket's
         * looper, because request() asserts that, so removeCallbacksAndMessages(null) clears only
         * this request's timers.
         */
        private inner class Request(
            private val requestId: Int,
            private val method: Method2,
            private val delayCalc: BackoffPolicy2
        ) : Cancellable, Runnable {
            private val handler = Handler()
            private var stopped = false
            private var retries = 0

            /**
             * Every send counts toward retries and, while still under the limit, arms a 10-second
             * timeout that resends. After start, send 1 arms a timer and send 2 arms another, but
             * send 3 arms none. Without a response, the call is sent three times and then waits in
             * the map.
             */
            private fun sendRequest(ws: okhttp3.WebSocket) {
                Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
                Assertions.assertFalse(stopped)
                sendFrame(ws, requestId, method.path, method.payload)
                retries++
                if (retries < MAKE_N_RETRIES) {
                    handler.postDelayed(this, TimeUnit.SECONDS.toMillis(RETRY_TIMEOUT_S))
                }
            }

            /**
             * Removes the entry so later frames with this id are ignored; nothing clears stopped
             * again.
             */
            private fun stop() {
                stopped = true
                handler.removeCallbacksAndMessages(null)
                synchronized(requests) {
                    requests.remove(requestId)
                }
            }

            /**
             * Clears the pending timeout first. Result 0 finishes the request, and 1 under the
             * limit reschedules it with the backoff delay for the current retry count. Any other
             * value, or 1 at the limit, leaves it registered with no timer until cancel or a
             * restart in onOpen.
             */
            fun onResponse(response: Any?) {
                Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
                if (stopped) return
                handler.removeCallbacksAndMessages(null)
                val result = method.checkResponse(response)
                if (result == 0) {
                    stop()
                } else if (result == 1 && retries < MAKE_N_RETRIES) {
                    handler.postDelayed(this, delayCalc.nextDelay(retries))
                }
            }

            /**
             * Resetting retries gives each new socket the full three sends.
             */
            fun start(ws: okhttp3.WebSocket) {
                Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
                retries = 0
                sendRequest(ws)
            }

            /**
             * Unlike onResponse, this reschedules without consulting checkResponse.
             */
            fun retry() {
                Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
                if (stopped) return
                handler.removeCallbacksAndMessages(null)
                if (retries < MAKE_N_RETRIES) {
                    handler.postDelayed(this, delayCalc.nextDelay(retries))
                }
            }

            @Throws(IOException::class)
            fun parse(payload: okio.Buffer): Any? = method.parseResponse(payload)

            override fun cancel() {
                Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
                stop()
            }

            /**
             * Runs from timers. When disconnected it sends nothing and arms nothing, leaving
             * onOpen to restart the request.
             */
            override fun run() {
                Assertions.assertEquals(handler.getLooper(), Looper.myLooper())
                Assertions.assertFalse(stopped)
                val ws = webSocket
                if (ws != null) sendRequest(ws)
            }
        }
    }

    companion object {
        /**
         * Maximum sends per start, counting the first send.
         */
        private const val MAKE_N_RETRIES = 3
        /**
         * Seconds to wait for a response before resending.
         */
        private const val RETRY_TIMEOUT_S = 10L
    }
}
