/*
 * Groups the three colors a fixed tab row draws with. @Immutable lets Compose skip recomposition
 * when an equal instance is passed. Equality compares all three colors, and hashCode combines the
 * same three with a multiplier of 31, so equal instances hash alike.
 */
package com.lanvivan.core.ui.compose.utils.tabs.fixed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class TabColors(
    val textColor: Color,
    val bgColor: Color,
    val indicatorColor: Color,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabColors) return false
        if (textColor != other.textColor) return false
        if (bgColor != other.bgColor) return false
        if (indicatorColor != other.indicatorColor) return false
        return true
    }

    override fun hashCode(): Int =
        (textColor.hashCode() * 31 + bgColor.hashCode()) * 31 + indicatorColor.hashCode()

    /**
     * The printed label reads FixedTabsColors.
     */
    override fun toString(): String =
        "FixedTabsColors(textColor=$textColor, bgColor=$bgColor, indicatorColor=$indicatorColor)"
}
