/*
 * Each marker colour carries a theme attribute id, which marker views pass to setColorAttr to tint
 * their icon.
 */
package com.lanvivan.reader.book.ui.page

import com.lanvivan.core.ui.R as UiResources

enum class UiColor(val colorAttr: Int) {
    BLUE(UiResources.attr.markerColorBlue),
    YELLOW(UiResources.attr.markerColorYellow),
    RED(UiResources.attr.markerColorRed),
    GREEN(UiResources.attr.markerColorGreen),
    GREY(UiResources.attr.markerColorGrey),
}
