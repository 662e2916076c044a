package com.yandex.messaging.core.net.entities.proto.calls

import com.squareup.moshi.Json

/**
 * What a call's technical message tells of the call (TechCallInfoMessage.callInfo): the call [callGuid],
 * its [callStatus] (as the call rows read it: 1 accepted, 2 missed/cancelled, 3 declined, 4 failed,
 * 5 missed) and its [duration] in seconds. Written from its readers (the timeline's call rows and
 * TechCallTextProvider); wire names are the property names capitalised, as in this package.
 */
class CallInfo {
    @field:Json(name = "CallGuid")
    @JvmField
    var callGuid: String? = null

    @field:Json(name = "CallStatus")
    @JvmField
    var callStatus: Int = 0

    @field:Json(name = "Duration")
    @JvmField
    var duration: Long = 0L
}
