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
}
