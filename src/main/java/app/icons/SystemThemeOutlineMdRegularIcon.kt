/*
 * Builds a 24 by 24 dp ImageVector, cached on the first read of its Defaults extension property,
 * showing a ring whose left half is open and whose right half is crossed by vertical bars. One
 * path holds a full disc followed by four closed subpaths inside it. The even-odd rule turns each
 * inner subpath into a hole, so the painted area is the disc minus those shapes.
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

private var _SystemThemeOutlineMdRegular: ImageVector? = null

public val Defaults.SystemThemeOutlineMdRegular: ImageVector
    get() {
        if (_SystemThemeOutlineMdRegular != null) return _SystemThemeOutlineMdRegular!!

        _SystemThemeOutlineMdRegular = ImageVector.Builder(
            name = "SystemThemeOutlineMdRegular",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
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
                // The outer disc has radius 10 about (12, 12), with control points 5.523 from each
                // end, about 0.552 of the radius.
                moveTo(x = 12f, y = 2f)
                curveTo(
                    x1 = 17.523f,
                    y1 = 2f,
                    x2 = 22f,
                    y2 = 6.477f,
                    x3 = 22f,
                    y3 = 12f
                )
                curveTo(
                    x1 = 22f,
                    y1 = 17.523f,
                    x2 = 17.523f,
                    y2 = 22f,
                    x3 = 12f,
                    y3 = 22f
                )
                curveTo(
                    x1 = 6.477f,
                    y1 = 22f,
                    x2 = 2f,
                    y2 = 17.523f,
                    x3 = 2f,
                    y3 = 12f,
                )
                curveTo(
                    x1 = 2f,
                    y1 = 6.477f,
                    x2 = 6.477f,
                    y2 = 2f,
                    x3 = 12f,
                    y3 = 2f
                )
                close()

                // This left hole is an arc of radius 8.5 from (11.25, 3.532) round to (11.25,
                // 20.468), closed by a straight edge at x 11.25. It leaves only a 1.5-unit ring on
                // the left side.
                moveTo(x = 11.25f, y = 3.532f)
                curveTo(
                    x1 = 6.907f,
                    y1 = 3.912f,
                    x2 = 3.5f,
                    y2 = 7.558f,
                    x3 = 3.5f,
                    y3 = 12f,
                )
                curveTo(
                    x1 = 3.5f,
                    y1 = 16.442f,
                    x2 = 6.907f,
                    y2 = 20.088f,
                    x3 = 11.25f,
                    y3 = 20.468f
                )
                verticalLineTo(y = 3.532f)
                close()

                // This bar-shaped hole runs from x 12.75 to 14.25 and is capped top and bottom by
                // arcs that follow the radius-8.5 circle. The strip from x 11.25 to 12.75, between
                // this hole and the left one, stays painted as a 1.5-unit bar.
                moveTo(x = 12.75f, y = 20.468f)
                curveTo(
                    x1 = 13.264f,
                    y1 = 20.423f,
                    x2 = 13.766f,
                    y2 = 20.332f,
                    x3 = 14.25f,
                    y3 = 20.199f
                )
                verticalLineTo(y = 3.801f)
                curveTo(
                    x1 = 13.766f,
                    y1 = 3.668f,
                    x2 = 13.264f,
                    y2 = 3.577f,
                    x3 = 12.75f,
                    y3 = 3.532f
                )
                verticalLineTo(y = 20.468f)
                close()

                // The next hole spans x 15.75 to 17.25 and leaves a painted bar from 14.25 to
                // 15.75, so bars and gaps alternate at 1.5 units.
                moveTo(x = 15.75f, y = 19.63f)
                curveTo(
                    x1 = 16.284f,
                    y1 = 19.367f,
                    x2 = 16.787f,
                    y2 = 19.05f,
                    x3 = 17.25f,
                    y3 = 18.685f
                )
                verticalLineTo(y = 5.314f)
                curveTo(
                    x1 = 16.787f,
                    y1 = 4.95f,
                    x2 = 16.284f,
                    y2 = 4.633f,
                    x3 = 15.75f,
                    y3 = 4.37f
                )
                verticalLineTo(y = 19.63f)
                close()

                // The last hole runs from x 18.75 out to the arc at x 20.5 and leaves the bar from
                // 17.25 to 18.75. Beyond x 20.5, only the 1.5-unit ring remains.
                moveTo(x = 18.75f, y = 17.167f)
                curveTo(
                    x1 = 19.848f,
                    y1 = 15.735f,
                    x2 = 20.5f,
                    y2 = 13.944f,
                    x3 = 20.5f,
                    y3 = 12f,
                )
                curveTo(
                    x1 = 20.5f,
                    y1 = 10.056f,
                    x2 = 19.848f,
                    y2 = 8.265f,
                    x3 = 18.75f,
                    y3 = 6.833f
                )
                verticalLineTo(y = 17.167f)
                close()
            }
        }.build()

        return _SystemThemeOutlineMdRegular!!
    }
