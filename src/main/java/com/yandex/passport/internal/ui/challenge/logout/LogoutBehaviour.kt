package com.yandex.passport.internal.ui.challenge.logout

import android.os.Bundle

/**
 * What a logout drops: the application's client token only, or the account's master token
 * (x-token) as well. It travels in the logout screen's extras.
 */
enum class LogoutBehaviour {
    DROP_CLIENT_TOKEN,
    DROP_X_TOKEN;

    fun toBundle(): Bundle = Bundle().apply { putString(KEY, name) }

    companion object {
        private const val KEY = "passport-logout-behaviour"

        /** The behaviour the bundle carries; null when it carries none or an unknown name. */
        fun fromBundle(bundle: Bundle): LogoutBehaviour? =
            bundle.getString(KEY)?.let { name -> entries.firstOrNull { it.name == name } }
    }
}
