/*
 * Groups the colors a CRM banner uses for main, sub and description text, its background, the
 * close button and the rounded button.
 */
package crm.banner

import androidx.compose.ui.graphics.Color
import app.rounded.buttons.RoundedButtonColors

data class CrmBannerColors(
    val mainTextColor: Color,
    val subTextColor: Color,
    val descriptionTextColor: Color,
    val backgroundColor: CrmBannerBackground,
    val closeButtonColors: CloseButtonCrmBannerColors,
    val roundedButtonColors: RoundedButtonColors,
)
