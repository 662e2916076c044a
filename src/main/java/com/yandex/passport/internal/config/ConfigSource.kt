/*
 * Reads and writes one VPN cookie string in the preferences the config store gives per
 * environment, storing all received cookies joined into that single value.
 */
package com.yandex.passport.internal.config

import androidx.core.content.edit
import com.yandex.passport.common.core.Environment
import javax.inject.Inject

private const val KEY_VPN_COOKIE = "vpn_cookie"

/**
 * Provides config entities from request.
 */
class ConfigSource @Inject constructor(
    private val commonConfigPrefsProvider: ConfigStore,
) {

    fun getVpnCookie(environment: Environment): String? {
        val str = commonConfigPrefsProvider.getPreferences(environment)?.getString(KEY_VPN_COOKIE, null)
        return str
    }

    fun saveVpnCookies(environment: Environment, cookies: List<String>) {
        // An empty list leaves the earlier cookie in place. For example, ["a=1", "b=2"] is stored
        // as "a=1; b=2".
        if (cookies.isNotEmpty())
            commonConfigPrefsProvider.getPreferences(environment)?.edit {
                putString(KEY_VPN_COOKIE, cookies.joinToString("; "))
            }
    }
}
