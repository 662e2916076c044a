/*
 * Hashes strings with SHA-256 over their UTF-8 bytes and encodes the digest as unpadded,
 * single-line, URL-safe Base64.
 */
package com.yandex.passport.internal.util

import android.util.Base64
import java.nio.charset.Charset
import java.security.MessageDigest
import javax.inject.Inject

class HashEncoder @Inject constructor() {

    /**
     * A 32-byte SHA-256 digest becomes 43 characters because the padding is dropped.
     */
    fun toBase64(byteArray: ByteArray): String = Base64.encodeToString(byteArray, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)

    fun hashSha256(source: String): String {
        val md = MessageDigest.getInstance("SHA-256")
        val sha = Charset.forName("utf8")
        val bytes: ByteArray = source.toByteArray(sha)
        val digest = md.digest(bytes)
        return toBase64(digest)
    }

    private companion object
}
