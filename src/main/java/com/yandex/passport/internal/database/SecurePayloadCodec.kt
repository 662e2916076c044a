/*
 * Converts three nullable account strings to one versioned, query-style string and back;
 * buildPayload URI-encodes each value under fixed keys after v=1, and parsePayload reverses it.
 */
package com.yandex.passport.internal.database

import android.net.Uri
import java.util.HashMap

internal object SecurePayloadCodec {
    internal data class AccountSecurePayload(
        val masterToken: String?,
        val userInfo: String?,
        val stash: String?
    )

    // "~" stands for a null value in the payload
    private fun encodeValue(value: String?): String {
        return value?.let(Uri::encode) ?: "~"
    }

    private fun decodeValue(params: HashMap<String, String>, key: String): String? {
        // A missing key decodes to null, like the marker.
        val value = params[key] ?: return null
        if (value == "~") {
            return null
        }
        return Uri.decode(value)
    }

    /**
     * Example: ("a b", null, "x") gives v=1&masterToken=a%20b&userInfo=~&stash=x.
     */
    fun buildPayload(masterToken: String?, userInfo: String?, stash: String?): String {
        return buildString {
            append("v=1")
            append("&masterToken=")
            append(encodeValue(masterToken))
            append("&userInfo=")
            append(encodeValue(userInfo))
            append("&stash=")
            append(encodeValue(stash))
        }
    }

    fun parsePayload(payload: String): AccountSecurePayload? {
        // Any other version prefix returns null instead of a payload.
        if (!payload.startsWith("v=1&")) {
            return null
        }
        val params = HashMap<String, String>(4)
        // Uri.encode escapes '&' and '=', so splitting before decoding keeps each value whole; a
        // repeated key keeps its last value.
        payload.split('&').forEach { pair ->
            val separator = pair.indexOf('=')
            // Pairs lacking '=' or with an empty key are skipped.
            if (separator > 0) {
                params.put(
                    pair.substring(0, separator),
                    pair.substring(separator + 1)
                )
            }
        }
        return AccountSecurePayload(
            masterToken = decodeValue(params, "masterToken"),
            userInfo = decodeValue(params, "userInfo"),
            stash = decodeValue(params, "stash")
        )
    }
}
