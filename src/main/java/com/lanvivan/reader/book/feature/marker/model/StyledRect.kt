/*
 * Holds one marker's color, drawing style and the rectangles it covers, with value equality so two
 * instances built from the same data compare equal.
 */
package com.lanvivan.reader.book.feature.marker.model

import android.graphics.RectF

class StyledRect(val color: Int, val style: Style, val rects: List<RectF>) {
    enum class Style {
        FILL,
        UNDERSCORE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyledRect) return false

        if (color != other.color) return false
        if (style != other.style) return false
        // List equality compares the rectangles pairwise in order, and RectF compares by
        // coordinates, so the same rects in a different order are unequal.
        if (rects != other.rects) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + rects.hashCode()
        return result
    }

    override fun toString(): String {
        return "StyledRect(" +
                "color=$color, " +
                "style=$style, " +
                "rects=$rects)"
    }

}
