/*
 * Returns true only when the first match of the pattern starts at index 0 and ends at the end of
 * the input.
 */
package app.imageloader

import com.yandex.messaging.internal.CommonPatterns
import java.util.regex.Pattern

fun Pattern.matchesWholeString(input: String): Boolean {
    val matcher = matcher(input)
    return matcher.find() && matcher.start() == 0 && matcher.end() == input.length
}

fun matchesCommonPattern(input: String) = CommonPatterns.Companion.pattern().matchesWholeString(input)
