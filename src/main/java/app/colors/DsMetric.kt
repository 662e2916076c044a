/*
 * Pairs a Dp size with a colour in one read-only holder.
 */
package app.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class DsMetric(
    val size: Dp,
    val color: Color
)
