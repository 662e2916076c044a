package app.colors

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size scale; each suffix equals its unit count, for example size56 is 56 dp.
 */
object DsSize {
    val size2: Dp = 2.dp
    val size4: Dp = 4.dp
    val size8: Dp = 8.dp
    val size12: Dp = 12.dp
    val size16: Dp = 16.dp
    val size20: Dp = 20.dp
    val size24: Dp = 24.dp
    val size26: Dp = 26.dp
    val size28: Dp = 28.dp
    val size32: Dp = 32.dp
    val size36: Dp = 36.dp
    val size40: Dp = 40.dp
    val size48: Dp = 48.dp
    val size56: Dp = 56.dp
    val size72: Dp = 72.dp
    val size80: Dp = 80.dp

    /** A badge's height in dp, before the size multiplier. */
    const val BADGE_MD: Float = 20f
    const val BADGE_SM: Float = 16f

    /** A toggle's thumb. */
    val toggleThumbSize: Dp = 24.dp

    /** A status badge's inner dot, a 2 dp ring inside its 10/14/20/28 dp circle. */
    val statusDotXs: Dp = 6.dp
    val statusDotSm: Dp = 10.dp
    val statusDotMd: Dp = 16.dp
    val statusDotLg: Dp = 24.dp

    /** A button's height by size (Lg, Md, Sm). */
    val large: Dp get() = size48
    val medium: Dp get() = size40
    val small: Dp get() = size32

    /** A top bar's slot icon and the small icon after its title. */
    val icon: Dp get() = size24
    val iconSmall: Dp get() = size16

    /** A list item's minimum height (compact rows are lower), its start emoji and end chevron. */
    val listItem: Dp get() = size56
    val listItemCompact: Dp get() = size48
    val emoji: Dp get() = size24
    val chevron: Dp get() = size16

    /** A loading spinner's side and its ring's stroke. */
    val spinner: Dp get() = size24
    val strokeWidth: Dp get() = size2

    /** A vertical button's inset around its content and its large icon. */
    val contentPadding: Dp get() = size8
    val iconLg: Dp get() = size24

    /** An inline notification's corners, inset and close icon; the side of its start icon and close target. */
    val galneZo: Dp get() = size16
    val iconSize: Dp get() = size24

    /** The about screen's header: its rounded bottom corners (as the list below it), the logo's side and corner radius. */
    val cornerRadius: Dp get() = size24
    val logoSize: Dp get() = size80
    val logoRadius: Dp get() = size20

    /** A skeleton text line's height and the wider inset of a shorter second line (the profile selector's heading). */
    val line: Dp get() = size16
    val indent: Dp get() = size72

    /** The profile's disk banner: its inner padding, its progress bar's height and corner radius. */
    val bannerPadding: Dp get() = size16
    val progressHeight: Dp get() = size8
    val progressRadius: Dp get() = size4
}
