/*
 * Five marker colors whose integer code is the constant's declaration position, with a lookup from
 * a code back to its color.
 */
package com.lanvivan.core.model.reader.marker

@Deprecated(
    message = "Use QuoteColor",
    replaceWith = ReplaceWith(
        expression = "QuoteColor",
        "com.lanvivan.core.ui.compose.theme.quote.QuoteColor"
    )
)
enum class Color {
    YELLOW,
    RED,
    BLUE,
    GREEN,
    GREY,
    ;

    /**
     * The code equals the ordinal, so YELLOW is 0 and GREY is 4; reordering or inserting constants
     * changes which color a stored code means.
     */
    val colorCode: Int = ordinal

    companion object {
        /**
         * Scans every constant; any code outside 0..4 throws IllegalArgumentException.
         */
        fun fromColorCode(colorCode: Int): Color =
            values().find { it.colorCode == colorCode }
                ?: throw IllegalArgumentException("unknown color code")
    }
}
