/*
 * Exposes the push token read once at construction, with a missing token turned into an empty
 * string.
 */
package com.lanvivan.messenger

import com.lanvivan.utils.push.FcmTokenManager
import com.yandex.messaging.MessagingDelegate

class MessengerPushTokenProvider(
    private val pushManager: FcmTokenManager
) : MessagingDelegate {

    private val token: String = pushManager.token.orEmpty()

    fun getToken(): String = token

}
