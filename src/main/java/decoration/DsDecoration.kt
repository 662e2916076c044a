package decoration

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.colors.DsBorderWidth

/**
 * A surface's decoration: its fill and its hairline outline, both in [shape]; the skeleton's
 * figures give both their placeholder colour.
 */
class DsDecoration(val fill: Color, val outline: Color, val shape: Shape)

/** Paints [decoration]'s fill and outline under what the modifier draws next. */
fun Modifier.decoration(decoration: DsDecoration): Modifier =
    background(decoration.fill, decoration.shape)
        .border(DsBorderWidth.hairlineWidth, decoration.outline, decoration.shape)
