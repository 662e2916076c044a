/*
 * Pairs each marker colour with a fixed integer code, 0 to 4, for lookup both ways.
 */
package com.lanvivan.reader.book.model.marker

enum class Color(val colorCode: Int) {
    YELLOW(0),
    RED(1),
    BLUE(2),
    GREEN(3),
    GREY(4);

    companion object {
        /**
         * Scans all entries; any other code throws.
         */
        fun fromColorCode(colorCode: Int) = values().find { it.colorCode == colorCode }
            ?: throw IllegalArgumentException("unknown color code")
    }
}
