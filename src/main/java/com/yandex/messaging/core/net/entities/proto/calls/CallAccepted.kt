package com.yandex.messaging.core.net.entities.proto.calls

import com.squareup.moshi.Json
import com.yandex.messaging.protojson.ProtoField

/**
 * A calling message's part (CallingMessage.callAccepted): the call was accepted on device
 * [acceptedDeviceId]. Written from its caller (CallingMessageReceiver).
 */
class CallAccepted {
    @field:Json(name = "AcceptedDeviceId")
    @field:ProtoField(tag = 1)
    @JvmField
    var acceptedDeviceId: String? = null
}
