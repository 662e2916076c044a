/*
 * Turns a JS CFI range into the model range when both ends are set.
 */
package mapper

import com.lanvivan.feature.cfi.CfiRange
import com.lanvivan.feature.reader2.webview.model.js.JsCfiRange

fun JsCfiRange.toCfiRange(): CfiRange? {
    // If either end is missing, the result is null and nothing is parsed.
    if (start == null || end == null) {
        return null
    }

    return CfiRange.parse(start, end)
}
