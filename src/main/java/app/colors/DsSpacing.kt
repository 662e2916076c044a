package app.colors

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing scale in units, fixed at class load. Each constant's suffix equals its unit count, for
 * example space16 is 16 units.
 */
object DsSpacing {
    val space2: Dp = 2.dp
    val space4: Dp = 4.dp
    val space8: Dp = 8.dp
    val space10: Dp = 10.dp
    val space12: Dp = 12.dp
    val space16: Dp = 16.dp
    val space24: Dp = 24.dp
    val space32: Dp = 32.dp

    /**
     * Very large spacing, far beyond the rest of the scale.
     */
    val space1000: Dp = 1000.dp

    /**
     * Corner radii of cards and buttons by size: the 8, 12 and 16-unit steps.
     */
    val small: Dp get() = space8

    /** A hairline border's width. */
    val width: Dp get() = DsBorderWidth.hairlineWidth
    val medium: Dp get() = space12
    val large: Dp get() = space16

    /**
     * A badge's border ring: the 2-unit step.
     */
    val badge: Dp get() = space2

    /** The corner radius of grouped list rows (the profile's button groups): the 12-unit step, as the atoms' tiles. */
    val radius: Dp get() = space12
}
