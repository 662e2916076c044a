package com.yandex.passport.internal.report

import com.yandex.passport.internal.util.StringMasker
import java.security.MessageDigest

/**
 * Every element is quoted, but embedded quotes are not escaped; for example ["a", "b"] becomes
 * ["a", "b"] with each item in quotes, and an empty list gives "[]".
 */
internal fun formatList(list: Iterable<String>): String =
    list.joinToString(prefix = "[", separator = ", ", postfix = "]") { "\"$it\"" }

/**
 * The string is masked by StringMasker before it is reported.
 */
internal fun formatString(string: String): String = StringMasker.mask(string).toString()

/** Lowercase hex of the digest of this string's UTF-8 bytes. */
fun String.hexDigest(algorithm: String): String =
    MessageDigest.getInstance(algorithm)
        .digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
