package com.yandex.messaging.internal.authorized.chat.calls

import app.calls.exception.CallException
import app.video.ViewAttachable
import android.view.ViewGroup
import audio.AudioDevice
import callinfo.CallMediaState
import callstate.CallStateListener
import callstate.CallStateSource
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.calls.call.Call
import com.yandex.messaging.calls.call.CallListener
import com.yandex.messaging.core.net.entities.proto.calls.CallingMessage
import com.yandex.messaging.internal.authorized.calls.CallInfo
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import listeners.ListenerSet
import subscription.Subscription2
import java.util.Date
import java.util.UUID
import javax.inject.Inject

/**
 * The chat's calls: the chat's current call and the call sessions attached to it (CallSession,
 * ChatCallSession). An incoming calling message becomes the chat's current call; a session that
 * subscribes gets the current call at once and each later change. Written from its callers
 * (CallingMessageHandler, CallSession, ChatCallSession, ChatComponent2, the chat's call actions).
 *
 * The call engine (media, the calling transport) is a device part that does not run here: the
 * chat's call is a plain stand-in [Call] that holds the call's details and state; it rings, is
 * accepted and ends, and its media sources hand no state.
 */
class CallsController @Inject constructor(
    private val chatRequest: ChatRequest,
) {
    private val listeners = ListenerSet<CallAttachListener>()
    private var currentCall: StandInCall? = null

    interface CallAttachListener {
        fun onCallAttached(call: Call)
        fun onCallDetached()
        fun onMessage(exception: CallException) {}
    }

    fun subscribe(listener: CallAttachListener): Subscription2 {
        listeners.addListener(listener)
        currentCall?.let { listener.onCallAttached(it) }
        return Subscription2 { listeners.removeListener(listener) }
    }

    /**
     * The incoming call of [message] becomes the chat's call, unless the chat has one already; with
     * [startCall] it rings at once, else it waits as a new call.
     */
    fun handleIncomingCall(message: CallingMessage, startCall: Boolean) {
        if (currentCall != null) return
        val callType = if (message.incomingCall?.isVideo == true) CallType.VIDEO else CallType.AUDIO
        val call = StandInCall(
            message.callGuid,
            CallParams(callType),
            if (startCall) Call.Status.RINGING else Call.Status.NEW
        )
        currentCall = call
        for (listener in listeners) listener.onCallAttached(call)
    }

    /** An outgoing call of the chat with [callParams], unless the chat has a call already. */
    fun startCall(callParams: CallParams) {
        if (currentCall != null) return
        val call = StandInCall(UUID.randomUUID().toString(), callParams, Call.Status.DIALING, Call.Direction.OUTGOING)
        currentCall = call
        for (listener in listeners) listener.onCallAttached(call)
    }

    fun setMuted(mute: Boolean) {
        currentCall?.setMuted(mute)
    }

    /** The current call's sound goes to [targetKey], or stays on [sourceKey] when none is named. */
    fun reorder(sourceKey: AudioDevice, targetKey: AudioDevice?) {
        currentCall?.audioDevice = targetKey ?: sourceKey
    }

    /** The attached sessions get the current call again. */
    fun notifyChanged() {
        currentCall?.let { call -> for (listener in listeners) listener.onCallAttached(call) }
    }

    fun update() = notifyChanged()

    /** The chat's call ends. */
    fun reset() {
        currentCall?.hangUp()
    }

    fun clear() = reset()

    // Operations of the call engine, which does not run here (see the class comment): nothing to do.
    fun enable() = Unit

    fun sync() = Unit

    fun runChatOperation() = Unit

    fun runGroupOperation() = Unit

    private fun onCallEnded(call: StandInCall) {
        if (currentCall !== call) return
        currentCall = null
        for (listener in listeners) listener.onCallDetached()
    }

    /** The stand-in of a call's engine: its details and state, no media. */
    private inner class StandInCall(
        private val guid: String,
        private val params: CallParams,
        private var status: Call.Status,
        private val direction: Call.Direction = Call.Direction.INCOMING,
    ) : Call {
        var audioDevice = AudioDevice.Earpiece
        private val callListeners = ArrayList<CallListener>()
        private val startDatetime = Date()
        private var muted = false

        override val statistics: ViewAttachable = object : ViewAttachable {
            override fun attachTo(viewGroup: ViewGroup, callback: Function0<*>) {
                callback.invoke()
            }

            override fun detachFrom(viewGroup: ViewGroup, callback: Function0<*>) {
                callback.invoke()
            }

            override fun release() = Unit
        }

        override val details: Call.Details
            get() = Call.Details(guid, chatRequest, direction, startDatetime, status, params)

        override val callInfo: CallInfo
            get() = CallInfo(
                guid, direction, status, startDatetime, muted,
                audioDevice, listOf(AudioDevice.Earpiece, AudioDevice.Speaker), params
            )

        override val remoteMedia: CallStateSource = object : CallStateSource {
            override fun observe(listener: CallStateListener) = Unit
        }

        override val localMedia: CallStateSource = remoteMedia

        override val mediaState: CallMediaState = object : CallMediaState {}

        override fun addListener2(listener: CallListener) {
            callListeners.add(listener)
        }

        override fun removeListener2(listener: CallListener) {
            callListeners.remove(listener)
        }

        override fun accept2() {
            if (status != Call.Status.ENDED) status = Call.Status.CONNECTED
        }

        override fun hangUp() {
            status = Call.Status.ENDED
            onCallEnded(this)
        }

        override fun setMuted(isMuted: Boolean) {
            muted = isMuted
        }
    }
}
