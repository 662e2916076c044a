package com.yandex.messaging.internal.entities.message.calls

/** Whether a call carries video or only sound. */
enum class CallType {
    AUDIO,
    VIDEO,
}
