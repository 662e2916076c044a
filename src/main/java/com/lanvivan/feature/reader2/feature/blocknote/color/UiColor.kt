/*
 * Gives five marker colors each a light color resource; the enum is deprecated in favor of
 * QuoteColor.
 */
package com.lanvivan.feature.reader2.feature.blocknote.color

import androidx.annotation.ColorRes

import com.lanvivan.core.ui.R

@Deprecated("Use QuoteColor")
enum class UiColor(
    @ColorRes val colorRes: Int,
) {
    BLUE(R.color.marker_light_blue),
    YELLOW(R.color.marker_light_yellow),
    RED(R.color.marker_light_red),
    GREEN(R.color.marker_light_green),
    GREY(R.color.marker_light_grey),
}
