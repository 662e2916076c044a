package com.yandex.messaging.core.net.entities

/**
 * The answer to request_user: the signed-in user.
 */
class RequestUserData(
    @JvmField val user: UserData,
)
