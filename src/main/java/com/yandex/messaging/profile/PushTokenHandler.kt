package com.yandex.messaging.profile

/**
 * Told when the host application's push token has been refreshed, so the profile can register the
 * new token with the messenger.
 */
interface PushTokenHandler {
    fun onTokenRefreshed()
}
