package com.yandex.messaging.core.net.entities

/**
 * Asks request_user for the signed-in user, optionally binding the phone number or adding the
 * Xiva secret.
 */
class RequestUserParams {
    @JvmField var bindPhoneNumber: Boolean = false
    @JvmField var needXivaSecret: Boolean = false
}
