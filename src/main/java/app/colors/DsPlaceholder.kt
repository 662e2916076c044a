package app.colors

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Corner radii of the larger surfaces.
 */
object DsPlaceholder {
    /**
     * A sheet's top corners: the 24-unit step of the spacing scale.
     */
    val large: Dp = 24.dp

    /** The smaller surfaces' corners, a step below each: 16 (the chat tabs bar) and 12. */
    val medium: Dp = 16.dp
    val small: Dp = 12.dp

    /** A section's corners (the profile's top section, its tariff and sign-out cards): the sheet's 24-unit step. */
    val section: Dp get() = large
}
