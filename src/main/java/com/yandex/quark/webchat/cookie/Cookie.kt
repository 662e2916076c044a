/*
 * Parses one Set-Cookie header value into a name, a value and an optional expiry, ignoring every
 * other attribute.
 */
package com.yandex.quark.webchat.cookie

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Cookie(val name: String, val value: String, val expiresAt: Date? = null) {

    companion object {
        // A Set-Cookie value: "name=value" then attributes; Max-Age wins over Expires. Null when it has no name.
        fun parse(header: String): Cookie? {
            val parts = header.split(';').map { it.trim() }
            val pair = parts.firstOrNull() ?: return null
            val eq = pair.indexOf('=')
            // An index of -1 (no '=') or 0 (empty name, as in "=x") gives null.
            if (eq <= 0) return null
            var expiresAt: Date? = null
            var maxAge: Long? = null
            for (attribute in parts.drop(1)) {
                val key = attribute.substringBefore('=').trim()
                // A flag attribute with no '=', such as Secure, gets an empty value.
                val value = attribute.substringAfter('=', "").trim()
                when {
                    key.equals("Max-Age", ignoreCase = true) -> maxAge = value.toLongOrNull()
                    key.equals("Expires", ignoreCase = true) -> expiresAt = parseDate(value)
                }
            }
            // Max-Age=3600 sets the expiry to now plus 3,600,000 ms.
            maxAge?.let { expiresAt = Date(System.currentTimeMillis() + it * 1000) }
            // Only the first '=' splits, so "a=b=c" gives name a and value b=c.
            return Cookie(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim(), expiresAt)
        }

        /**
         * The US locale lets English day and month names parse on any device; a date that does not
         * parse gives null.
         */
        private fun parseDate(value: String): Date? =
            runCatching { SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(value) }.getOrNull()
    }
}
