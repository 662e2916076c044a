/*
 * Builds a 28 by 28 bar for Compose. It is a 16 by 4 rectangle from (6, 12) to (22, 16), centred
 * because 6 + 22 = 28 and 12 + 16 = 28. The vector is built on the first read and kept in the
 * file-private `icon`.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

val Defaults.MinusBacking: ImageVector
    get() {
        if (icon != null) return icon!!
        icon = ImageVector.Builder(
            name = "MinusBacking",
            defaultWidth = 28.dp,
            defaultHeight = 28.dp,
            viewportWidth = 28.0F,
            viewportHeight = 28.0F
        ).apply {
            // `fillAlpha` scales down the colour's own full opacity, so the bar draws at 30 %
            // opacity.
            path(
                fill = SolidColor(Color(0xFFB5B7C0)),
                fillAlpha = 0.3F,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(6.0f, 12.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(-16.0f)
                close()
            }
        }.build()
        return icon!!
    }

private var icon: ImageVector? = null
