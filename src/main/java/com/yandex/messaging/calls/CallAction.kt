package com.yandex.messaging.calls

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the call screen does with the call it is opened for; it travels in the screen's arguments.
 */
@Parcelize
enum class CallAction : Parcelable {
    /** Nothing more to do: the start or accept was already done. */
    NONE,
    MAKE_OUTGOING,
    ACCEPT_INCOMING,
}
