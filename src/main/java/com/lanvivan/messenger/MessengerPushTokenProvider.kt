package com.lanvivan.messenger

import com.lanvivan.utils.push.FcmTokenManager
import com.yandex.messaging.l_2

class MessengerPushTokenProvider(
    private val pushManager: FcmTokenManager
) : l_2 {

    /**
     * Read once at construction; a token refreshed later is not seen, and the provider is a
     * singleton.
     */
    private val token: String = pushManager.getToken()

    override fun getToken(): String = token

}
