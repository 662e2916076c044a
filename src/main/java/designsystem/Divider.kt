package designsystem

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Theme

/**
 * The design system's list divider, written from its caller (the content filter dialog): a 1 dp
 * line in the theme's divider colour.
 */
@Composable
fun Divider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = Theme.colors.divider)
}
