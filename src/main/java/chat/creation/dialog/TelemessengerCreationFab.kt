/*
 * Draws a design-system floating action button with the theme's plus icon and passes the caller's
 * click handler and modifier through unchanged.
 */
package chat.creation.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.colors.DsTheme2
import app.icons.PlusOutlineMd
import com.yx360.design.compose.atoms.fab.DsButtonFab

@Composable
internal fun TelemessengerCreationFab(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberVectorPainter keeps the same painter across recompositions while the icon stays the
    // same.
    DsButtonFab(
        type = DsButtonFab.Type.Icon(
            painter = rememberVectorPainter(DsTheme2.icons.PlusOutlineMd)
        ),
        onClick = onClick,
        modifier = modifier,
    )
}
