/*
 * Maps each of five marker colors to its color resource id; superseded by QuoteColor.
 */
package com.lanvivan.feature.reader2.ui.page

import com.lanvivan.feature.reader2.R

@Deprecated("Use QuoteColor")
enum class UiColor(val colorRes: Int) {
    BLUE(R.color.marker_light_blue),
    YELLOW(R.color.marker_light_yellow),
    RED(R.color.marker_light_red),
    GREEN(R.color.marker_light_green),
    GREY(R.color.marker_light_grey)
}
