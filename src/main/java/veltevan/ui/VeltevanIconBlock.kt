/*
 * Shows an illustration chosen by the current theme, with a tinted text logo laid over its bottom
 * center. The caller's modifier sizes the outer box, which centers the pair.
 */
package veltevan.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import app.colors.DsTheme2
import com.yandex.messaging.R

@Composable
fun VeltevanIconBlock(modifier: Modifier = Modifier) {
    val isDarkTheme = DsTheme2.isDarkTheme
    // Despite its name, this holds a Painter, not an id: the dark theme picks the dark drawable,
    // any other case the light one.
    val imageResId = painterResource(
        if (isDarkTheme) {
            R.drawable.tm_unauthorized_dark
        } else {
            R.drawable.tm_unauthorized
        }
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // This inner Box wraps its children, so the logo's bottom alignment is measured against
        // the illustration's bounds.
        Box {
            // Drawn first so the logo paints on top; no description, so accessibility services
            // skip it.
            Image(
                modifier = Modifier.fillMaxWidth(),
                painter = imageResId,
                contentDescription = null,
            )

            // Tinted with textPrimary, the logo follows the theme's text color on both
            // backgrounds.
            Image(
                modifier = Modifier.align(Alignment.BottomCenter),
                imageVector = ImageVector.vectorResource(id = R.drawable.tm_ic_text_logo),
                contentDescription = null,
                colorFilter = ColorFilter.tint(DsTheme2.color.textPrimary)
            )
        }
    }
}
