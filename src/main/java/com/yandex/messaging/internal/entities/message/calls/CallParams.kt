package com.yandex.messaging.internal.entities.message.calls

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What an outgoing call is placed with: audio or video, and, for a call to a device rather than to
 * a person, the device's id, name and avatar. The payload from a call link is passed on as is.
 * [replyTo] is the message a call answers, if any (written from CallAvailabilityChecker).
 */
@Parcelize
data class CallParams(
    val device: String?,
    val callType: CallType,
    val deviceName: String?,
    val avatarUrl: String?,
    val payload: String?,
    val replyTo: String? = null,
) : Parcelable {
    constructor(callType: CallType, payload: String? = null) : this(null, callType, null, null, payload)
}
