package ui.mask

import com.yandex.div2.gg_2
import org.json.JSONObject
import ui.mask.MaskWatcher.MaskData
import ui.mask.MaskWatcher.MaskRule

internal val defaultRules: List<MaskRule> = listOf(
    MaskRule(
        char = '0',
        condition = """\d""",
        filledValue = '_'
    )
)

internal val defaultMaskData: MaskData = MaskData(
    code = "".lookupCode(),
    rules = defaultRules,
    isFilled = false
)

/**
 * Looks up the mask code for this text in the lookup tree
 * @return value of the reached tree node followed by "00", or the default code for blank text
 * @see gg_2
 */
internal fun String.lookupCode(): String {
    // Blank text gets the fixed default code.
    if (isBlank()) return "000000000000000"

    var node = gg_2.d
    var sourceIndex = 0
    // Descends one character per level until a node holds "value"; a character without its own
    // branch follows "*".
    while (!node.has("value")) {
        if (sourceIndex >= length) {
            // Text is exhausted: take the wildcard branch once and stop
            node = node.get("*") as JSONObject
            break
        }
        val char = this[sourceIndex++].toString()
        val key = if (node.has(char)) char else "*"
        node = node.get(key) as JSONObject
    }

    return "${node.getString("value")}00"
}
