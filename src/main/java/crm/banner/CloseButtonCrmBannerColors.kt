/*
 * Pairs the close button's background color with its cross icon color.
 */
package crm.banner

import androidx.compose.ui.graphics.Color

data class CloseButtonCrmBannerColors(
    val backgroundColor: Color,
    val crossColor: Color,
)
