/*
 * Supplies the 12 by 12 counterpart of the 16-unit glyph: a round dot under a curved band, exposed
 * as a Defaults extension property. The getter builds the ImageVector once while the file-private
 * cache is null and returns the stored instance on later reads. Coordinates are redrawn for this
 * viewport rather than scaled, so the band keeps a 1.5-unit width instead of shrinking with the
 * smaller size.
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

public val Defaults.QuestionOutlineXs: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(name = "QuestionOutlineXs", defaultWidth = 12.0.dp, defaultHeight = 12.0.dp, viewportWidth = 12.0f, viewportHeight = 12.0f).apply {
            // With stroke null, only the fill paints; stroke width, cap, join and miter do nothing
            // here.
            path(fill = SolidColor(Color(4278190080)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero){
                // The dot has radius 1 around (6.429, 10), spanning y 9 to 11; the control offset
                // 6.981 - 6.429 = 0.552 matches the quarter-circle factor for a unit radius.
                moveTo(x = 6.429f, y = 9.0f)
                curveTo(x1 = 6.981f, y1 = 9.0f, x2 = 7.429f, y2 = 9.448f, x3 = 7.429f, y3 = 10.0f)
                curveTo(x1 = 7.429f, y1 = 10.552f, x2 = 6.981f, y2 = 11.0f, x3 = 6.429f, y3 = 11.0f)
                curveTo(x1 = 5.876f, y1 = 11.0f, x2 = 5.429f, y2 = 10.552f, x3 = 5.429f, y3 = 10.0f)
                curveTo(x1 = 5.429f, y1 = 9.448f, x2 = 5.876f, y2 = 9.0f, x3 = 6.429f, y3 = 9.0f)
                close()
                // The band starts at its top centre (6.429, 1.0) and runs along the outer edge to
                // the stem's bottom at y 8.0 before returning along the inner edge.
                moveTo(x = 6.429f, y = 1.0f)
                curveTo(x1 = 7.189f, y1 = 1.0f, x2 = 8.009f, y2 = 1.161f, x3 = 8.665f, y3 = 1.567f)
                curveTo(x1 = 9.352f, y1 = 1.993f, x2 = 9.857f, y2 = 2.695f, x3 = 9.857f, y3 = 3.664f)
                verticalLineTo(y = 3.938f)
                curveTo(x1 = 9.853f, y1 = 4.24f, x2 = 9.818f, y2 = 4.614f, x3 = 9.625f, y3 = 4.997f)
                curveTo(x1 = 9.403f, y1 = 5.436f, x2 = 9.014f, y2 = 5.821f, x3 = 8.436f, y3 = 6.224f)
                lineTo(x = 8.176f, y = 6.397f)
                curveTo(x1 = 7.577f, y1 = 6.785f, x2 = 7.383f, y2 = 6.986f, x3 = 7.297f, y3 = 7.138f)
                curveTo(x1 = 7.22f, y1 = 7.273f, x2 = 7.179f, y2 = 7.455f, x3 = 7.179f, y3 = 8.0f)
                // The stem is 7.179 - 5.679 = 1.5 units wide, the same as the 4.5 to 3.0 step at
                // the band's left end.
                horizontalLineTo(x = 5.679f)
                curveTo(x1 = 5.679f, y1 = 7.451f, x2 = 5.703f, y2 = 6.908f, x3 = 5.993f, y3 = 6.396f)
                curveTo(x1 = 6.274f, y1 = 5.901f, x2 = 6.75f, y2 = 5.534f, x3 = 7.36f, y3 = 5.139f)
                lineTo(x = 7.586f, y = 4.987f)
                curveTo(x1 = 8.065f, y1 = 4.653f, x2 = 8.224f, y2 = 4.444f, x3 = 8.286f, y3 = 4.321f)
                curveTo(x1 = 8.353f, y1 = 4.189f, x2 = 8.358f, y2 = 4.08f, x3 = 8.357f, y3 = 3.665f)
                curveTo(x1 = 8.357f, y1 = 3.295f, x2 = 8.192f, y2 = 3.039f, x3 = 7.875f, y3 = 2.843f)
                // The inner top edge is at y 2.5, 1.5 below the outer top at 1.0, holding the band
                // width constant around the bend.
                curveTo(x1 = 7.527f, y1 = 2.627f, x2 = 7.007f, y2 = 2.5f, x3 = 6.429f, y3 = 2.5f)
                curveTo(x1 = 5.819f, y1 = 2.5f, x2 = 5.325f, y2 = 2.606f, x3 = 5.003f, y3 = 2.82f)
                curveTo(x1 = 4.735f, y1 = 2.999f, x2 = 4.5f, y2 = 3.308f, x3 = 4.5f, y3 = 3.982f)
                horizontalLineTo(x = 3.0f)
                curveTo(x1 = 3.0f, y1 = 2.871f, x2 = 3.435f, y2 = 2.063f, x3 = 4.171f, y3 = 1.572f)
                curveTo(x1 = 4.854f, y1 = 1.117f, x2 = 5.699f, y2 = 1.0f, x3 = 6.429f, y3 = 1.0f)
                // The last curve already ends on the start point (6.429, 1.0), so close adds no
                // visible segment.
                close()
            }
            }.build()
        return cachedIcon!!
    }

/**
 * Private to this file; starts null and receives the built image on the getter's first read.
 */
private var cachedIcon: ImageVector? = null
