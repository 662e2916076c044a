/*
 * Builds a left-pointing chevron as a 16 by 16 dp ImageVector, cached after the first read of the
 * Defaults extension property so that later reads share one instance.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

private var _ChevronLeftOutlineSm: ImageVector? = null

public val Defaults.ChevronLeftOutlineSm: ImageVector
    get() {
        if (_ChevronLeftOutlineSm != null) return _ChevronLeftOutlineSm!!

        // The viewport size matches the default size, so one path unit draws as one dp unless the
        // icon is resized.
        _ChevronLeftOutlineSm = ImageVector.Builder(
            name = "ChevronLeftOutlineSm",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF_00_00_00)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Uses the same six-point shape at this scale, with the tip at x 4.283 and arms
                // about 1.9 units wide; the shape spans y 1.086 to 15.086 around a midline at
                // 8.086.
                moveTo(x = 6.186f, y = 8.086f)
                lineTo(x = 11.716f, y = 15.086f)
                horizontalLineTo(x = 9.813f)
                lineTo(x = 4.283f, y = 8.086f)
                lineTo(x = 9.801f, y = 1.086f)
                horizontalLineTo(x = 11.703f)
                lineTo(x = 6.186f, y = 8.086f)
                close()
            }
        }.build()

        return _ChevronLeftOutlineSm!!
    }
