/*
 * Converts between the CFI model and the JS object that holds it as three strings: file index,
 * start and end. Each part is parsed or printed on its own.
 */
package mapper

import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.cfi.CfiItem
import com.lanvivan.feature.cfi.CfiPath
import com.lanvivan.feature.cfi.toCfi
import com.lanvivan.feature.reader2.webview.model.js.JsCfiObject

fun JsCfiObject.toCfi(): Cfi {
    return Cfi(
        item = CfiItem.PARSER.parse(fileIndex),
        start = CfiPath.PARSER.parse(start),
        end = CfiPath.PARSER.parse(end)
    )
}

/**
 * Rebuilds the string by parsing each part into the model and printing that.
 */
fun JsCfiObject.toCfiString(): String {
    return toCfi().toString()
}

fun Cfi.toJsCfiObject(): JsCfiObject {
    return JsCfiObject(
        fileIndex = item.toString(),
        start = start.toString(),
        end = end.toString()
    )
}

/**
 * Parses the whole CFI string first, then splits it into the three JS strings.
 */
fun String.parseJsCfiObject(): JsCfiObject {
    return this.toCfi().toJsCfiObject()
}
