package com.yandex.messaging.core.net.entities.proto.calls

import com.squareup.moshi.Json
import com.yandex.messaging.protojson.ProtoField

/**
 * A message of a call between two devices, carried by the messenger server: the call [callGuid] in
 * chat [chatId], for device [targetDeviceId] (all the user's devices when empty), numbered
 * [sequenceNumber] within the call (0: unordered); exactly one of its parts is set. Written from
 * its callers (CallingMessageHandler, CallingMessageReceiver, MessengerCallTransport,
 * CallsAvailabilityChecker, CallsController); wire names are the property names capitalised, as in
 * the entities of the proto package.
 */
class CallingMessage {
    @field:Json(name = "CallGuid")
    @field:ProtoField(tag = 1)
    @JvmField
    var callGuid: String = ""

    @field:Json(name = "ChatId")
    @field:ProtoField(tag = 2)
    @JvmField
    var chatId: String? = null

    @field:Json(name = "TargetDeviceId")
    @field:ProtoField(tag = 3)
    @JvmField
    var targetDeviceId: String? = null

    @field:Json(name = "SequenceNumber")
    @field:ProtoField(tag = 4)
    @JvmField
    var sequenceNumber: Long = 0L

    @field:Json(name = "IncomingCall")
    @field:ProtoField(tag = 5)
    @JvmField
    var incomingCall: IncomingCall? = null

    @field:Json(name = "TransportMessage")
    @field:ProtoField(tag = 6)
    @JvmField
    var transportMessage: TransportMessage? = null

    @field:Json(name = "CallAccepted")
    @field:ProtoField(tag = 7)
    @JvmField
    var callAccepted: CallAccepted? = null

    @field:Json(name = "CallDeclined")
    @field:ProtoField(tag = 8)
    @JvmField
    var callDeclined: CallDeclined? = null

    @field:Json(name = "CallEnded")
    @field:ProtoField(tag = 9)
    @JvmField
    var callEnded: CallEnded? = null

    @field:Json(name = "Ringing")
    @field:ProtoField(tag = 10)
    @JvmField
    var ringing: Ringing? = null

    /** A call to this device begins; [isVideo] when it carries video. */
    class IncomingCall {
        @field:Json(name = "IsVideo")
        @field:ProtoField(tag = 1)
        @JvmField
        var isVideo: Boolean = false
    }

    /** The callee declined the call. */
    class CallDeclined

    /** The call ended. */
    class CallEnded

    /** The callee's device rings. */
    class Ringing
}
