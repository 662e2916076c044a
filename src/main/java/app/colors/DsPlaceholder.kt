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
}
