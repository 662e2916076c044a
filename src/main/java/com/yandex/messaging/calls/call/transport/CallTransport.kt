package com.yandex.messaging.calls.call.transport

import payloads.PayloadId

/**
 * The signalling channel of one call (MessengerCallTransport): what it hears from the other side is
 * passed to its [CallTransportListener]s. Written from its callers (MessengerCallTransport,
 * CallingMessageReceiver, CallCreationException, the call screen), with only what they use.
 */
interface CallTransport {

    /** Why a calling message was refused. */
    enum class ErrorCode {
        CONFLICT,
        BAD_REQUEST,
        BLOCKED_BY_PRIVACY_SETTINGS,
        TIMEOUT,
        UNKNOWN,
    }

    interface CallTransportListener {
        fun onAck(payloadId: PayloadId)
        fun onError(payloadId: PayloadId, errorCode: ErrorCode)
        fun onAccepted()
        fun onAcceptedElsewhere()
        fun onDeclined()
        fun onEnded()
        fun onRinging()
    }
}
