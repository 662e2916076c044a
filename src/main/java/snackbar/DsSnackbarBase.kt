/*
 * Draws the shared snackbar surface: an outer Box adds outer padding to the caller's modifier, and
 * an inner Row paints a border, shadow and background in one rounded shape. The Row then lays out
 * the caller's content from the start edge, centred vertically.
 */
package snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.colors.DsTheme2
import app.colors.dsShadow

@Composable
fun DsSnackbarBase(
    modifier: Modifier,
    content: @Composable (RowScope.() -> Unit),
) {
    // The one shape feeds the border, shadow and background, so all three follow the same rounded
    // outline.
    val shape = RoundedCornerShape(DsTheme2.sizes.cornerRadius)
    Box(
        modifier = modifier.padding(DsTheme2.opacity.outerPadding, DsTheme2.opacity.outerPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        // Order matters here: the decorations come before the last padding, so that padding sits
        // inside the painted surface, not around it, and defaultMinSize keeps short content at
        // least minHeight tall.
        Row(
            modifier =
                Modifier
                    .defaultMinSize(minHeight = DsTheme2.sizes.minHeight)
                    .border(DsTheme2.borders.width, DsTheme2.colors.outline, shape)
                    .dsShadow(DsTheme2.shadows.regular, shape)
                    .background(DsTheme2.colors.background, shape)
                    .padding(DsTheme2.opacity.horizontalPadding, DsTheme2.opacity.verticalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}
