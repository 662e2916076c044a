/*
 * String helpers that map null to empty and empty to null, drop non-ASCII characters and parse
 * delimited integers; a Java-facing object forwards two of them.
 */
package com.yandex.passport.common.util

import java.util.regex.Pattern

fun String?.orEmpty(): String = if (this != null) this else ""

fun nullIfEmpty(value: String?): String? {
    return if (value != null && value.length > 0) value else null
}

fun String.stripNonAscii() = replace("[^\\x00-\\x7F]".toRegex(), "")

/**
 * Pieces that aren't valid Ints are skipped, e.g. "1,x,3" split on a comma gives [1, 3].
 */
fun String.splitToInts(pattern: Pattern): List<Int> = this.split(pattern).mapNotNull {
    try {
        it.toInt()
    } catch (e: NumberFormatException) {
        null
    }
}

/**
 * The string helpers for callers that name the class (Java and qualified Kotlin calls).
 */
object StringUtils {
    @JvmStatic
    fun nullIfEmpty(value: String?): String? = com.yandex.passport.common.util.nullIfEmpty(value)

    @JvmStatic
    fun toNonNull(value: String?): String = value.orEmpty()
}
