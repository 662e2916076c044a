package com.yandex.messaging.internal.authorized.sync

/**
 * A push token and the push service it comes from ([Type.value] is the service's name as the
 * server knows it).
 */
class PushTokenInfo(
    val token: String,
    val type: Type,
) {
    class Type(val value: String)
}
