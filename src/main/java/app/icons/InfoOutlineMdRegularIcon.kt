/*
 * Builds a 24 by 24 dp icon the first time the property is read and keeps it in a private variable
 * for later reads. It adds three separate black paths in order: a round dot, a vertical bar, and a
 * ring. Each path has its own fill rule, so the ring's even-odd rule does not affect the dot or
 * the bar.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

public val Defaults.InfoOutlineMdRegular: ImageVector
    get() {
        // The backing variable is null until the first build; after that, this branch returns it
        // directly.
        if (_InfoOutlineMdRegular != null) {
            return _InfoOutlineMdRegular!!
        }
        _InfoOutlineMdRegular = Builder(name = "InfoOutlineMdRegular", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight =
                24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth
                = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero
            ) {
                // The dot is a circle of radius 1.25 centred at (12, 7.042), drawn as four curves.
                moveTo(10.75f, 7.042f)
                curveTo(10.75f, 7.732f, 11.31f, 8.292f, 12.0f, 8.292f)
                curveTo(12.69f, 8.292f, 13.25f, 7.732f, 13.25f, 7.042f)
                curveTo(13.25f, 6.352f, 12.69f, 5.792f, 12.0f, 5.792f)
                curveTo(11.31f, 5.792f, 10.75f, 6.352f, 10.75f, 7.042f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth
                = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero
            ) {
                // The bar spans x 11 to 13 and y 9.533 to 18, which leaves a gap of about 1.24
                // below the dot's bottom edge at 8.292.
                moveTo(13.0f, 9.533f)
                verticalLineTo(18.0f)
                horizontalLineTo(11.0f)
                verticalLineTo(9.533f)
                horizontalLineTo(13.0f)
                close()
            }
            // EvenOdd is needed here because both ring contours below run the same direction.
            // Under NonZero their windings would add, and the whole disc would fill.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth
                = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = EvenOdd
            ) {
                // The outer radius is 10 and the inner radius is 8.5 (20.5 − 12), which gives a
                // ring 1.5 units wide.
                moveTo(22.0f, 12.0f)
                curveTo(22.0f, 17.523f, 17.523f, 22.0f, 12.0f, 22.0f)
                curveTo(6.477f, 22.0f, 2.0f, 17.523f, 2.0f, 12.0f)
                curveTo(2.0f, 6.477f, 6.477f, 2.0f, 12.0f, 2.0f)
                curveTo(17.523f, 2.0f, 22.0f, 6.477f, 22.0f, 12.0f)
                close()
                moveTo(20.5f, 12.0f)
                curveTo(20.5f, 16.694f, 16.694f, 20.5f, 12.0f, 20.5f)
                curveTo(7.306f, 20.5f, 3.5f, 16.694f, 3.5f, 12.0f)
                curveTo(3.5f, 7.306f, 7.306f, 3.5f, 12.0f, 3.5f)
                curveTo(16.694f, 3.5f, 20.5f, 7.306f, 20.5f, 12.0f)
                close()
            }
        }.build()
        return _InfoOutlineMdRegular!!
    }

private var _InfoOutlineMdRegular: ImageVector? = null
