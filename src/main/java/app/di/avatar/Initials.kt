/*
 * Derives initials by splitting on runs of non-word characters and uppercasing, in the default
 * locale, the first characters of the first and last pieces, e.g. "anna maria lee" gives "AL".
 */
package app.di.avatar

import android.text.TextUtils
import java.util.Locale

fun String.initials(): String {
    val words = split("\\W+".toRegex())
    return when {
        words.size > 1 -> {
            firstLetter(words[0]) + firstLetter(words[words.size - 1])
        }
        words.size == 1 -> {
            firstLetter(words[0])
        }
        else -> ""
    }
}

private fun firstLetter(text: String): String {
    return (if (TextUtils.isEmpty(text)) "" else text[0].toString()).run {
        upperCase(this)
    }
}

private fun upperCase(text: String): String {
    return text.uppercase(Locale.getDefault())
}
