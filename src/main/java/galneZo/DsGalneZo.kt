/*
 * Picks an icon tint and a background colour from the theme for the given tone, then hands them to
 * DsGalneZoBase along with the caller's icon drawn as the leading slot. DsGalneZoBase does the
 * layout, the text and the dismiss control, and every other parameter is passed through to it
 * unchanged.
 */
package galneZo

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.yx360.design.compose.atoms.DsButton.Style
import com.yx360.design.compose.atoms.galneZo.DsGalneZo.Tone
import app.colors.DsTheme2 as DsTheme

/**
 * The icon is decorative (null content description), so the title and description carry the spoken
 * meaning once the base merges descendants into one accessibility node.
 */
@Composable
fun DsGalneZo(
    tone: Tone,
    icon: Painter,
    title: String,
    modifier: Modifier = Modifier,
    actionSlot: GalneZoActionSlot? = null,
    dismissSlot: GalneZoDismissSlot? = null,
    description: String? = null,
    onDismiss: (() -> Unit)? = null,
) {
    val iconColor: Color
    val buttonStyle: Style
    val backgroundColor: Color
    // The vals are declared without values and must be set in every branch, so adding a Tone
    // constant needs its own branch here before iconColor and backgroundColor can be read.
    when (tone) {
        Tone.Success -> {
            iconColor = DsTheme.color.successIcon
            buttonStyle = Style.Brand
            backgroundColor = DsTheme.color.successBackground
        }
        Tone.Warning -> {
            iconColor = DsTheme.color.warningIcon
            buttonStyle = Style.Brand
            backgroundColor = DsTheme.color.warningBackground
        }
        Tone.Danger -> {
            iconColor = DsTheme.color.dangerIcon
            buttonStyle = Style.Brand
            backgroundColor = DsTheme.color.dangerBackground
        }
        // Neutral tints the icon with the primary text colour instead of a status icon colour.
        Tone.Neutral -> {
            iconColor = DsTheme.color.textPrimary
            buttonStyle = Style.Brand
            backgroundColor = DsTheme.color.neutralBackground
        }
    }
    // The startSlot lambda captures icon and iconColor, so the tone's tint reaches the icon only
    // through this closure.
    DsGalneZoBase(
        backgroundColor = backgroundColor,
        title = title,
        startSlot = {
            Icon(
                painter = icon,
                modifier = Modifier.size(DsTheme.sizes.iconSize),
                tint = iconColor,
                contentDescription = null,
            )
        },
        modifier = modifier,
        actionSlot = actionSlot,
        dismissSlot = dismissSlot,
        description = description,
        onDismiss = onDismiss,
    )
}
