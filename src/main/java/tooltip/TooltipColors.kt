/*
 * Holds a tooltip's background, text and close-icon colors as one immutable value.
 */
package tooltip

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class TooltipColors(
    val backgroundColor: Color,
    val textColor: Color,
    val closeIconColor: Color,
)
