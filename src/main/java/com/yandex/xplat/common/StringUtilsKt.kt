/*
 * Small string helpers for null and empty checks, quoting and substring replacement.
 */
package com.yandex.xplat.common

fun String?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

fun String?.nullIfEmpty(): String? {
    // Only the empty string maps to null, and blank strings such as " " are kept.
    return if (this == "") null else this
}

fun quote(value: String): String {
    return "\"$value\""
}

fun replaceAll(value: String, substr: String, newSubstr: String): String {
    return splitBy(value, substr).joinToString(newSubstr)
}
