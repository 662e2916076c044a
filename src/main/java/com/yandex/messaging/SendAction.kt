package com.yandex.messaging

/**
 * What a send carries over from another screen: nothing, forwarded messages, or shared content.
 */
enum class SendAction {
    NO_ACTION,
    FORWARD,
    SHARE,
}
