package about.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.colors.DsTheme2 as DsTheme

@Composable
internal fun Copyright(modifier: Modifier, text: String) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The child's own Center alignment overrides the box's TopStart content alignment.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            color = DsTheme.color.textSecondary,
            style = DsTheme.typography.caption
        )
    }
}
