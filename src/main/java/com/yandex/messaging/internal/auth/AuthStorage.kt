package com.yandex.messaging.internal.auth

import android.content.Intent
import javax.inject.Inject

/**
 * Gives the intents that open the sign-in screens (login, and the upgrade of a limited account).
 * Written from its callers. Sign-in is a stand-in here: there is no sign-in screen to open, so
 * both give null, which the callers treat as "nothing to launch".
 */
class AuthStorage @Inject constructor() {

    fun createLoginIntent(source: String?): Intent? = null

    fun createUpgradeIntent(source: String?): Intent? = null
}
