/*
 * Builds a 16 by 16 minus sign for Compose. It is one rectangle from x 1 to 15 and y 7.25 to 8.75,
 * a bar 14 long and 1.5 thick centred on y = 8. The vector is built on the first read and kept in
 * the file-private `icon`.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

val Defaults.MinusOutlineSm: ImageVector
    get() {
        if (icon != null) return icon!!
        icon = ImageVector.Builder(
            name = "MinusOutlineSm",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0F,
            viewportHeight = 16.0F
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(15.0f, 8.75f)
                horizontalLineTo(1.0f)
                verticalLineTo(7.25f)
                horizontalLineTo(15.0f)
                // This line already returns to the start point (15, 8.75), so the `close` that
                // follows adds no visible edge.
                verticalLineTo(8.75f)
                close()
            }
        }.build()
        return icon!!
    }

private var icon: ImageVector? = null
