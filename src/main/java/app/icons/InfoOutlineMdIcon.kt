/*
 * Builds a 24 by 24 dp icon on first access from one black non-zero path and stores it in a
 * private variable for later reads. The path holds four subpaths: an outer circle, an inner circle
 * drawn the opposite way so that it becomes a hole, a vertical bar, and a small round dot.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

public val Defaults.InfoOutlineMd: ImageVector
    get() {
        if (_InfoOutlineMd != null) {
            return _InfoOutlineMd!!
        }
        // Viewport and default size are both 24, so one path unit maps to one dp at the default
        // size.
        _InfoOutlineMd = Builder(name = "InfoOutlineMd", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outer circle has centre (12, 12) and radius 10, and runs clockwise on screen
                // from the top point to (22, 12) and onward.
                moveTo(12.0f, 2.0f)
                curveTo(17.523f, 2.0f, 22.0f, 6.477f, 22.0f, 12.0f)
                curveTo(22.0f, 17.523f, 17.523f, 22.0f, 12.0f, 22.0f)
                curveTo(6.477f, 22.0f, 2.0f, 17.523f, 2.0f, 12.0f)
                curveTo(2.0f, 6.477f, 6.477f, 2.0f, 12.0f, 2.0f)
                close()
                // The inner circle, radius 8, runs the other way, from the top point to (4, 12).
                // Under NonZero the two windings cancel here, so only the 2-unit ring is filled.
                moveTo(12.0f, 4.0f)
                curveTo(7.582f, 4.0f, 4.0f, 7.582f, 4.0f, 12.0f)
                curveTo(4.0f, 16.418f, 7.582f, 20.0f, 12.0f, 20.0f)
                curveTo(16.418f, 20.0f, 20.0f, 16.418f, 20.0f, 12.0f)
                curveTo(20.0f, 7.582f, 16.418f, 4.0f, 12.0f, 4.0f)
                close()
                // The bar spans x 11 to 13 and y 9.5 to 18 inside the hole. With winding +1 there,
                // it fills.
                moveTo(13.0f, 18.0f)
                horizontalLineTo(11.0f)
                verticalLineTo(9.5f)
                horizontalLineTo(13.0f)
                verticalLineTo(18.0f)
                close()
                // The dot is centred near (12, 7) with a radius of about 1.25. Its bottom at y
                // 8.241 leaves a gap of about 1.26 above the bar.
                moveTo(12.0f, 5.741f)
                curveTo(12.359f, 5.741f, 12.653f, 5.861f, 12.881f, 6.101f)
                curveTo(13.121f, 6.34f, 13.241f, 6.64f, 13.241f, 7.0f)
                curveTo(13.241f, 7.36f, 13.121f, 7.66f, 12.881f, 7.899f)
                curveTo(12.653f, 8.127f, 12.359f, 8.241f, 12.0f, 8.241f)
                curveTo(11.616f, 8.241f, 11.31f, 8.127f, 11.082f, 7.899f)
                curveTo(10.854f, 7.66f, 10.741f, 7.36f, 10.741f, 7.0f)
                curveTo(10.741f, 6.64f, 10.854f, 6.34f, 11.082f, 6.101f)
                curveTo(11.31f, 5.861f, 11.616f, 5.741f, 12.0f, 5.741f)
                close()
            }
        }.build()
        return _InfoOutlineMd!!
    }

private var _InfoOutlineMd: ImageVector? = null
