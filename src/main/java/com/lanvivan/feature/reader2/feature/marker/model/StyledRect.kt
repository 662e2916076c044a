/*
 * Holds one color and a FILL or UNDERSCORE style for a list of rectangles, and compares and hashes
 * instances by all three fields, so two separately built instances with equal contents count as
 * equal.
 */
package com.lanvivan.feature.reader2.feature.marker.model

class StyledRect(
    val color: Int,
    val style: Style,
    val rects: List<*>,
) {
    enum class Style {
        FILL,
        UNDERSCORE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyledRect) return false
        if (color != other.color) return false
        if (style != other.style) return false
        // The rects list has no element type, so this check relies on each element's own equals
        // and on the list order being the same.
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
        return "StyledRect(color=$color, style=$style, rects=$rects)"
    }
}
