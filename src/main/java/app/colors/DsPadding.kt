package app.colors

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Padding scale in units fixed at class load; each suffix equals its unit count. size1 is the
 * smallest step, one unit.
 */
object DsPadding {
    val size1: Dp = 1.dp
    val size2: Dp = 2.dp
    val size4: Dp = 4.dp
    val size8: Dp = 8.dp
    val size12: Dp = 12.dp
    val size16: Dp = 16.dp
    val size20: Dp = 20.dp
    val size24: Dp = 24.dp
    val size32: Dp = 32.dp
    val size40: Dp = 40.dp
    val size48: Dp = 48.dp
    val size56: Dp = 56.dp
    val size72: Dp = 72.dp

    /**
     * A divider's horizontal inset when it is padded: the 16-unit step, the list content's inset.
     */
    val dividerInset: Dp get() = size16

    /**
     * A card's inner padding: the 12-unit step, as the call buttons pad their content.
     */
    val cardPadding: Dp get() = size12

    /**
     * The gap between neighbouring cards, and between a card's icon and label.
     */
    val itemSpacing: Dp get() = size8

    /** The gap above a loading list's skeleton rows: the 8-unit step. */
    val height: Dp get() = size8

    /** A search bar's horizontal padding: the 16-unit step, the list content's inset. */
    val horizontal: Dp get() = size16

    /** A search bar's vertical padding: the 8-unit step. */
    val vertical: Dp get() = size8

    /** An inline input's least height: the 56-unit step, a list row's height. */
    val inputHeight: Dp get() = size56
}
