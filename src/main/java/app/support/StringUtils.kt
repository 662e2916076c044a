/*
 * Title-cases the first character with a locale, and wraps a string in double quotes.
 */
package app.support

import java.util.Locale

fun String.capitalize(locale: Locale = Locale.ROOT): String =
    if (isNotEmpty()) {
        first().titlecase(locale) + substring(1)
    } else {
        this
    }

fun String.quote() = "\"$this\""
