/*
 * Wraps the platform WebView CookieManager to write, read and wipe cookies, flushing them to
 * persistent storage after every write and clear and before every read. It also extracts a single
 * value from a raw cookie header string without touching the store.
 */
package com.yandex.passport.sloth

import android.webkit.CookieManager
import javax.inject.Inject

internal class CookieStore @Inject constructor() {

    /**
     * Fetched lazily, so the process-wide CookieManager is obtained on first use rather than at
     * injection time.
     */
    private val manager: CookieManager by lazy { CookieManager.getInstance() }

    private fun flushCookies() {
        manager.flush()
    }

    fun setCookies(url: String, cookies: List<String>) {
        val manager = CookieManager.getInstance()

        for (cookie in cookies) {
            manager.setCookie(url, cookie)
        }
        manager.flush()
    }

    fun clearCookies() {
        manager.removeAllCookies(null)
        flushCookies()
    }


    /**
     * Splits on ";" and each part on the first "=", skipping parts without "="; names are trimmed
     * and compared case-insensitively, values are returned as found, so "a=1; B= 2" with key "b"
     * gives " 2".
     */
    fun getCookieValue(cookie: String, key: String): String? {
        val pairs = cookie.split(";")

        for (pair in pairs) {
            val (name, value) = pair.split("=", limit = 2)
                .takeIf { it.size == 2 } ?: continue
            val trimmedName = name.trim { it <= ' ' }

            if (trimmedName.equals(key, ignoreCase = true)) return value
        }
        return null
    }



    fun getCookie(url: String): String? {
        // Flushing first makes pending in-memory cookie changes persistent before the read.
        flushCookies()
        return manager.getCookie(url)
    }
}
