/*
 * Implements the Call interface for a call in a chat, keeping the chat request, the call direction
 * and the call parameters. Listener registration and the control methods log through a Logger.
 * Listeners are kept in a ListenerSet.
 */
package calls.impl

import calls.logging.Logger
import calls.media.CallStateSource
import calls.state.CallInfo
import calls.state.CallMediaState
import app.video.ViewAttachable
import app.util.ListenerSet
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.calls.call.Call
import com.yandex.messaging.calls.call.CallListener
import com.yandex.messaging.calls.call.transport.CallTransport
import com.yandex.messaging.internal.authorized.chat.calls.CallEventReporter
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.rtc.media.logger.LoggerDelegate
import com.yandex.rtc.media.MediaSession

class CallImpl : Call {
    private val chatRequest: ChatRequest
    private val direction: Call.Direction
    private val callParams: CallParams
    /**
     * Both the logger and the listeners start as null and are dereferenced with !!, so they must
     * be set before any method that logs or touches listeners runs, or a NullPointerException
     * follows.
     */
    private var logger: Logger? = null
    private var listeners: ListenerSet<CallListener>? = null

    /**
     * Of the arguments, only chatRequest, direction and callParams are stored in fields.
     */
    constructor(
        chatRequest: ChatRequest,
        direction: Call.Direction,
        mediaSession: MediaSession,
        callParams: CallParams,
        enabled: Boolean,
        eventReporter: CallEventReporter,
        loggerDelegate: LoggerDelegate,
        callTransport: CallTransport,
        debugOptions: Map<String?, String?>
    ) {
        this.chatRequest = chatRequest
        this.direction = direction
        this.callParams = callParams
        throw NullPointerException()
    }

    override fun getCallInfo(): CallInfo {
        throw NullPointerException()
    }

    override fun getMediaState(): CallMediaState {
        throw NullPointerException()
    }

    override fun getLocalMedia(): CallStateSource {
        throw NullPointerException()
    }

    override fun getDetails(): Call.CallDetails {
        throw NullPointerException()
    }

    override fun getStatistics(): ViewAttachable {
        throw NullPointerException()
    }

    override fun accept() {
        this.logger!!.info("accept()")
        throw NullPointerException()
    }

    override fun hangUp() {
        this.logger!!.info("decline()")
        throw NullPointerException()
    }

    override fun stop(force: Boolean) {
        this.logger!!.info("stop(force=$force)")
        throw NullPointerException()
    }

    override fun addListener(listener: CallListener) {
        // Logs with a %s placeholder for the listener before adding it to the set.
        this.logger!!.info("addListener(%s)", listener)
        this.listeners!!.add(listener)
    }

    override fun removeListener(listener: CallListener) {
        this.logger!!.info("removeListener(%s)", listener)
        this.listeners!!.remove(listener)
    }

    override fun getRemoteMedia(): CallStateSource {
        throw NullPointerException()
    }

    override fun toString(): String {
        // The string embeds the result of getDetails() and the identity hash code, so formatting
        // depends on getDetails succeeding.
        return "CallImpl[details=" + getDetails() + "]@" + hashCode()
    }
}
