/*
 * Carries calling messages in both directions on the injected messenger-logic looper. Incoming
 * messages go to every listener through dispatchCallingMessage. Outgoing messages are wrapped in a
 * request and opened on the Connection, and each send's outcome comes back to the same listeners,
 * tagged with its call guid. The constructor and every public method assert that they run on that
 * looper, so listeners are only touched from one thread.
 */
package com.yandex.messaging.internal.authorized.calls

import android.os.Looper
import app.alice.encoding.Connection
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.calls.CallingMessage
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.internal.net.PushMessageHandler
import app.collections3.ListenerSet
import javax.inject.Inject
import javax.inject.Named
import debug.Assertions
import logging.Logger

internal class CallingMessagesSender @Inject constructor(
    @Named("messenger_logic") private val looper: Looper?,
    private val connection: Connection
) {
    private val listeners = ListenerSet<CallingMessagesListener>()

    init {
        Assertions.checkLooper(looper, Looper.myLooper())
    }

    fun addListener(listener: CallingMessagesListener) {
        Assertions.checkLooper(looper, Looper.myLooper())
        listeners.add(listener)
    }

    fun removeListener(listener: CallingMessagesListener) {
        Assertions.checkLooper(looper, Looper.myLooper())
        listeners.remove(listener)
    }

    fun dispatchCallingMessage(message: CallingMessage) {
        Assertions.checkLooper(looper, Looper.myLooper())
        Logger.log(TAG, "onCallingMessage: $message")
        listeners.forEach { it.onCallingMessage(message) }
    }

    fun sendCallingMessage(callGuid: String, message: CallingMessage): Cancellable {
        Assertions.checkLooper(looper, Looper.myLooper())
        // The caller keeps the returned Cancellable to cancel a send that is still pending.
        return connection.open(CallingMessageRequest(message, callGuid))
    }

    /**
     * Declared inner so the request can reach the outer listener set. Every registered listener
     * hears about each send, not only the code that started it.
     */
    private inner class CallingMessageRequest(
        private val message: CallingMessage,
        private val callGuid:String
    ) : PushMessageHandler() {
        override fun buildClientMessage(): ClientMessage = ClientMessage(
            callingMessage = message
        )

        /**
         * An error response goes to all listeners together with the call guid, and the method
         * returns true for every error.
         */
        override fun shouldIgnoreResponse(errorResponse: PostMessageResponse): Boolean {
            listeners.forEach { it.onError(callGuid, errorResponse) }
            return true
        }

        override fun onSuccess(response: PostMessageResponse) {
            listeners.forEach { it.onSuccess(callGuid) }
        }
    }

    /**
     * A single listener receives both the incoming calling messages and the success or error
     * results of outgoing sends.
     */
    internal interface CallingMessagesListener {
        fun onCallingMessage(message: CallingMessage)
        fun onSuccess(callGuid: String)
        fun onError(callGuid: String, response: PostMessageResponse)
    }

    companion object {
        private const val TAG = "CallingMessagesSender"
    }
}
