package app.ui.components3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The grab bar at the top of a bottom sheet, in the colour the caller gives (written from its
 * callers; the same bar as app.ui.handle.DialogHandle, which takes the theme's handle colour).
 */
@Composable
fun DragHandle(modifier: Modifier = Modifier, color: Color) {
    Box(
        modifier = modifier
            .padding(top = 8.dp)
            .size(width = 36.dp, height = 4.dp)
            .background(color, RoundedCornerShape(2.dp)),
    )
}
