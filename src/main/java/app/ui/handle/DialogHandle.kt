package app.ui.handle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Theme

/** The grab bar at the top of a dialog shown as a bottom sheet. */
@Composable
fun DialogHandle(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .padding(top = 8.dp)
            .size(width = 36.dp, height = 4.dp)
            .background(Theme.colors.handle, RoundedCornerShape(2.dp)),
    )
}
