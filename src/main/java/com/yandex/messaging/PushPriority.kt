package com.yandex.messaging

/**
 * The delivery priority of a cloud push, as the push service reports it; [Unknown] when it is not
 * known.
 */
enum class PushPriority {
    Unknown,
    High,
    Normal,
}
