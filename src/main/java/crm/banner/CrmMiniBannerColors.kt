package crm.banner

import androidx.compose.ui.graphics.Color

/**
 * Colour set for the compact banner variant.
 */
data class CrmMiniBannerColors(
    val textColor: Color,
    val backgroundColor: CrmBannerBackground,
    val chevronColor: Color,
)
