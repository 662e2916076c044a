/*
 * Turns a list of organizations into radio-style button models, one per organization in input
 * order, and marks the one whose id matches selectedOrganizationId. Each logo drawable is themed
 * with the current context theme and rasterized to a square bitmap sized from the theme's icon
 * size. The bitmap is wrapped in a painter that is remembered across recompositions.
 */
package ui.settings.buttons

import accounts.ButtonDescription
import accounts.ButtonModel
import accounts.ButtonType
import accounts.IconResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.core.graphics.drawable.toBitmap
import app.colors.DsTheme2 as DsTheme
import app.platform2.withTheme
import app.ui.compose.dpToPxWithDensity
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsBadge
import messenger.profile.ui.OrganizationItem

@Composable
internal fun createOrganizationButtons(
    organizations: List<OrganizationItem>,
    selectedOrganizationId: Long?
): List<ButtonModel> {
    val theme = LocalContext.current.theme
    val density = LocalDensity.current
    // The dp size is converted to pixels once per density and truncated by toInt, so 48.75 px
    // becomes 48. The same value is used for both width and height of the logo bitmap.
    val logoSizePx = remember(density) { dpToPxWithDensity(DsTheme.sizes.iconSize.value, density).toInt() }

    return organizations.map { organization ->
        val id = organization.id.toString()
        val title = organization.title.asString()
        // The guest label is resolved for every organization, shown only for guests
        val guestDescription = ButtonDescription(value = stringResource(R.string.user_profile_guest))
        val logoDrawable = organization.logo
        // Keyed on the drawable and the pixel size, so the themed bitmap is redrawn only when one
        // of them changes.
        val logoPainter = remember(logoDrawable, logoSizePx) {
            BitmapPainter(
                image = organization.logo.withTheme(theme)
                    .toBitmap(logoSizePx, logoSizePx).asImageBitmap()
            )
        }
        // With a null selection no organization is selected, and with selection 7 only entries
        // whose id is 7 are. A counter of 0 or below becomes null, while 3 is passed through as 3.
        ButtonModel(
            id = id,
            title = title,
            description = if (organization.isGuest) {
                guestDescription
            } else {
                null
            },
            icon = IconResource.PainterR(
                painter = logoPainter,
                tint = Color.Unspecified
            ),
            type = ButtonType.RadioWithBadge(
                isSelected = selectedOrganizationId != null && organization.id == selectedOrganizationId,
                isEnabled = true,
                counter = organization.counter.takeIf { it > 0 },
                variant = DsBadge.Variant.Brand
            ),
        )
    }
}
