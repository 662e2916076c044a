/*
 * Builds an X made of two crossing bars as a 16 by 16 dp ImageVector. It is created on the first
 * read of its Defaults extension property and kept in a private variable for later reads.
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

private var _CloseOutlineSm: ImageVector? = null

public val Defaults.CloseOutlineSm: ImageVector
    get() {
        if (_CloseOutlineSm != null) return _CloseOutlineSm!!

        _CloseOutlineSm = ImageVector.Builder(
            name = "CloseOutlineSm",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            // There is no stroke and the line width is zero, so the cap, join and miter settings
            // have no visible effect and only the fill is painted.
            path(
                fill = SolidColor(Color(0xFF_00_00_00)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Forms one twelve-point outline centred near (7.999, 7.999). Each bar end, such
                // as (14.029, 3.029) to (12.969, 1.969), spans 1.5 units, and the inner corners at
                // 1.061 along each axis mark where the bars cross.
                moveTo(x = 14.029f, y = 3.029f)
                lineTo(x = 9.06f, y = 7.999f)
                lineTo(x = 14.029f, y = 12.969f)
                lineTo(x = 12.969f, y = 14.029f)
                lineTo(x = 7.999f, y = 9.06f)
                lineTo(x = 3.029f, y = 14.029f)
                lineTo(x = 1.969f, y = 12.969f)
                lineTo(x = 6.938f, y = 7.999f)
                lineTo(x = 1.969f, y = 3.029f)
                lineTo(x = 3.029f, y = 1.969f)
                lineTo(x = 7.999f, y = 6.938f)
                lineTo(x = 12.969f, y = 1.969f)
                lineTo(x = 14.029f, y = 3.029f)
                close()
            }
        }.build()

        return _CloseOutlineSm!!
    }
