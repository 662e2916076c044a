package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.proto.calls.CallInfo

/** The technical message of a one-to-one call: its status and duration. */
class TechCallInfoMessage : TechBaseMessage() {
    /** The call the message tells of. */
    @JvmField var callInfo: CallInfo = CallInfo()
}
