/*
 * A banner background is either one solid Color or a gradient Brush.
 */
package crm.banner

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

sealed interface CrmBannerBackground {

    data class SolidColor(val color: Color) : CrmBannerBackground

    data class GradientColor(val brush: Brush) : CrmBannerBackground
}
