package com.yandex.passport.internal.report

import com.yandex.passport.internal.util.StringMasker
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * How list values are written into a report parameter: the items joined by ", ", or "" for none.
 * Secrets (tokens) go in masked, and ids that must not be readable go in as a digest.
 */
internal object ReportFormatter {

    fun formatList(items: List<String>): String = items.joinToString(", ")

    /** A secret as reported: its first half kept, the rest starred out. */
    @JvmStatic
    fun formatString(s: String?): String? = StringMasker.mask(s)

    /** The lower-case hex digest of [s]'s UTF-8 bytes, or null when [algorithm] is not available. */
    @JvmStatic
    fun hexDigest(s: String, algorithm: String): String? = try {
        MessageDigest.getInstance(algorithm).digest(s.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    } catch (e: NoSuchAlgorithmException) {
        null
    }
}
