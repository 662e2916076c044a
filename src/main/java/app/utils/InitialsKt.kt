/*
 * Joins the first character of each of the first numberOfInitials space-separated words, in upper
 * case; empty words add nothing.
 */
package app.utils

import java.util.Locale

fun String.getInitials(numberOfInitials: Int): String {
    return split(" ")
        .take(numberOfInitials)
        .mapNotNull { it.firstOrNull() }
        .joinToString(separator = "")
        .uppercase(Locale.ROOT)
}
