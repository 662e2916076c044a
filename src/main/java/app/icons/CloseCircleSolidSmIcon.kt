/*
 * Builds a 16 by 16 dp filled disc with an X cut out of it, cached on the first read of the
 * Defaults extension property. One path holds two closed subpaths, first the disc and then the X.
 * Because the X lies wholly inside the disc, the even-odd fill rule turns it into a hole.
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

private var _CloseCircleSolidSm: ImageVector? = null

public val Defaults.CloseCircleSolidSm: ImageVector
    get() {
        if (_CloseCircleSolidSm != null) return _CloseCircleSolidSm!!

        _CloseCircleSolidSm = ImageVector.Builder(
            name = "CloseCircleSolidSm",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            // Points inside both the disc and the X are crossed by two edges, so even-odd leaves
            // them unpainted.
            path(
                fill = SolidColor(Color(0xFF_00_00_00)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Four cubic quarter arcs trace a circle of radius 7.5 centred at (8, 8). Each
                // control point sits 4.142 from its end, about 0.552 of the radius, which is the
                // usual factor for approximating a quarter circle with a cubic.
                moveTo(x = 8f, y = 0.5f)
                curveTo(
                    x1 = 12.142f,
                    y1 = 0.5f,
                    x2 = 15.5f,
                    y2 = 3.858f,
                    x3 = 15.5f,
                    y3 = 8f,
                )
                curveTo(
                    x1 = 15.5f,
                    y1 = 12.142f,
                    x2 = 12.142f,
                    y2 = 15.5f,
                    x3 = 8f,
                    y3 = 15.5f
                )
                curveTo(
                    x1 = 3.858f,
                    y1 = 15.5f,
                    x2 = 0.5f,
                    y2 = 12.142f,
                    x3 = 0.5f,
                    y3 = 8f,
                )
                curveTo(
                    x1 = 0.5f,
                    y1 = 3.858f,
                    x2 = 3.858f,
                    y2 = 0.5f,
                    x3 = 8f,
                    y3 = 0.5f
                )
                close()

                // Traces a twelve-point X centred on (8, 8). Corner pairs such as (5.249, 4.188)
                // and (4.188, 5.249) are 1.5 apart, so each bar is 1.5 units thick, and the bars
                // meet at points 1.061 from the centre.
                moveTo(x = 8f, y = 6.939f)
                lineTo(x = 5.249f, y = 4.188f)
                lineTo(x = 4.188f, y = 5.249f)
                lineTo(x = 6.939f, y = 8f)
                lineTo(x = 4.188f, y = 10.751f)
                lineTo(x = 5.249f, y = 11.811f)
                lineTo(x = 8f, y = 9.061f)
                lineTo(x = 10.751f, y = 11.811f)
                lineTo(x = 11.811f, y = 10.751f)
                lineTo(x = 9.061f, y = 8f)
                lineTo(x = 11.811f, y = 5.249f)
                lineTo(x = 10.751f, y = 4.188f)
                lineTo(x = 8f, y = 6.939f)
                close()
            }
        }.build()

        return _CloseCircleSolidSm!!
    }
