package app.colors

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object DsBorderWidth {
    /**
     * Width of one unit.
     */
    val hairlineWidth: Dp = 1.dp

    /**
     * A divider is one hairline thick, and as high.
     */
    val dividerThickness: Dp get() = hairlineWidth
    val dividerHeight: Dp get() = hairlineWidth

    /**
     * Spacing steps: s is the gap between an icon and its label, m the screen's side inset (12, as size12 where the same buttons stand
     * alone), x2l the floating button's inset from the corner.
     */
    val xs: Dp = 4.dp
    val s: Dp = 8.dp
    val m: Dp = 12.dp
    val x2l: Dp = 24.dp

    /** A list item's side inset (l) and the gap between its text lines (xxs). */
    val l: Dp = 16.dp
    val xxs: Dp = 2.dp

    /** The same steps by size name (medium = m, large = l), as the chat tabs and the settings layout read them. */
    val small: Dp get() = s
    val medium: Dp get() = m
    val large: Dp get() = l

    /** The 8-unit step and the gap between neighbouring items (s), as the call list's skeleton reads them. */
    val size8: Dp = 8.dp
    val itemSpacing: Dp get() = s

    /** A menu entry: its icon, the gap after it, its least height and its insets. */
    val iconSize: Dp = 24.dp
    val iconGap: Dp get() = m
    val itemMinHeight: Dp = 48.dp
    val itemHorizontalPadding: Dp get() = l
    val itemVerticalPadding: Dp get() = m
    val size12: Dp = 12.dp

    /** A badge's text inset from its sides. */
    val badgeHorizontal: Dp = 4.dp

    /**
     * The about screen's steps: the gap between its sections (m), the header's vertical inset (x2l), the gap above the
     * app's name and below the version (s), around the logo and above the version (xs), and the footer's insets (x2l, l).
     */
    val sectionGap: Dp get() = m
    val sectionPadding: Dp get() = x2l
    val textPadding: Dp get() = s
    val itemPadding: Dp get() = xs
    val footerTopPadding: Dp get() = x2l
    val footerBottomPadding: Dp get() = l

    /** The inset inside a profile card (its top section, tariffs, sign-out row) above and below its rows: s. */
    val contentPadding: Dp get() = s

    /**
     * The profile's banners: the gap above a banner and between two (s), their edge inset and the space under the last
     * one (l), the disk banner's gap above its button (m) and its progress bar's side inset (xs).
     */
    val gap: Dp get() = s
    val edge: Dp get() = l
    val buttonGap: Dp get() = m
    val progressInset: Dp get() = xs
}
