/*
 * Pairs each marker color with the theme attribute holding its value, the same attributes
 * toColorAttr resolves in BlocknotePickColorView.
 */
package com.lanvivan.feature.reader2.blocknote.impl.color

import com.lanvivan.core.ui.R as UiResources

@Deprecated("Use QuoteColor", ReplaceWith("QuoteColor", "com.lanvivan.core.ui.compose.theme.quote.QuoteColor"))
internal enum class UiColor(val colorAttr: Int) {
    BLUE(UiResources.attr.markerColorBlue),
    YELLOW(UiResources.attr.markerColorYellow),
    RED(UiResources.attr.markerColorRed),
    GREEN(UiResources.attr.markerColorGreen),
    GREY(UiResources.attr.markerColorGrey)
}
