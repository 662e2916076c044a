/*
 * Hashes a string with SHA-256 over its UTF-8 bytes and returns the digest as Base64 text. A
 * missing SHA-256 implementation is rethrown as an unchecked RuntimeException, so Java callers
 * need no checked-exception handling.
 */
package com.yandex.passport.legacy

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Sha256Base64Encoder {
    private val ALGORITHM = "SHA-256"
    private val CHARSET_NAME = "utf8"

    @JvmStatic
    fun sha256Base64(source: String): String {
        try {
            val md = MessageDigest.getInstance(ALGORITHM)
            val charset = Charset.forName(CHARSET_NAME)
            val base = source.toByteArray(charset)
            val digest = md.digest(base)
            return encodeBase64(digest)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }

    }

    fun encodeBase64(byteArray: ByteArray): String {
        // URL_SAFE uses '-' and '_' in place of '+' and '/', and the flags also drop padding and
        // line breaks. A 32-byte digest gives 43 characters.
        return Base64.encodeToString(byteArray, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }
}
