package com.lanvivan.core.ui.compose.components.cover

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The sizes a cover is drawn at, by where it stands: a list snippet, a showcase tile, a slider
 * item, or the feature cover of a book's own screen. The order is the one of the coverStyle
 * attribute's values (SNIPPET is 0).
 */
enum class CoverStyle(
    val preferredSize: Dp,
    val placeholderPadding: Dp,
    private val textSize: TextUnit,
    val badgeMargin: Dp,
    val badgePadding: Dp,
    val badgeSpacing: Dp,
    val badgeIconSize: Dp,
    val beltHeight: Dp,
    val seriesShift: Dp,
) {
    SNIPPET(72.dp, 4.dp, 8.sp, 2.dp, 2.dp, 2.dp, 10.dp, 16.dp, 4.dp),
    TILE(120.dp, 8.dp, 12.sp, 4.dp, 4.dp, 2.dp, 12.dp, 24.dp, 6.dp),
    FEATURE(200.dp, 16.dp, 16.sp, 8.dp, 6.dp, 4.dp, 16.dp, 40.dp, 10.dp),
    SLIDER(96.dp, 6.dp, 10.sp, 4.dp, 3.dp, 2.dp, 12.dp, 20.dp, 5.dp);

    /** The placeholder's and the badges' text. */
    val generalTextStyle: TextStyle
        get() = TextStyle(fontSize = textSize, lineHeight = textSize * 1.2f)
}
