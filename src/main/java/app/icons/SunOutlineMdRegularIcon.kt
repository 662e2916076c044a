/*
 * Builds a 24 by 24 dp sun icon, a ring with seven rays, and caches it in a private variable on
 * the first read of the Defaults extension property. All the shapes share one path made of nine
 * closed subpaths filled with the nonzero rule, so whether an area is painted depends on how the
 * subpaths wind. The two circles are traced in opposite directions, so the inner one cancels the
 * outer and leaves a ring. The rays are separate quadrilaterals drawn outside that ring.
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

private var _SunOutlineMdRegular: ImageVector? = null

public val Defaults.SunOutlineMdRegular: ImageVector
    get() {
        if (_SunOutlineMdRegular != null) return _SunOutlineMdRegular!!

        _SunOutlineMdRegular = ImageVector.Builder(
            name = "SunOutlineMdRegular",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // NonZero paints a point when the signed count of edges around it is nonzero, so a
            // hole needs its edges to run against those of the shape that encloses it.
            path(
                fill = SolidColor(Color(0xFF_00_00_00)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The top ray is a trapezoid 2.3 units wide at y 5.5 that narrows to 1.7 units at
                // y 2. It ends 1.25 units above the ring's top edge at y 6.75.
                moveTo(x = 11.151f, y = 2f)
                lineTo(x = 10.851f, y = 5.5f)
                horizontalLineTo(x = 13.151f)
                lineTo(x = 12.851f, y = 2f)
                horizontalLineTo(x = 11.151f)
                close()

                // The inner circle has radius 3.75 about (12, 12) and is traced left, top, right,
                // bottom. Its control points sit 2.071 from each end, about 0.552 of the radius.
                moveTo(x = 8.251f, y = 12f)
                curveTo(
                    x1 = 8.251f,
                    y1 = 9.929f,
                    x2 = 9.929f,
                    y2 = 8.25f,
                    x3 = 12f,
                    y3 = 8.25f
                )
                curveTo(
                    x1 = 14.072f,
                    y1 = 8.25f,
                    x2 = 15.75f,
                    y2 = 9.929f,
                    x3 = 15.75f,
                    y3 = 12f,
                )
                curveTo(
                    x1 = 15.75f,
                    y1 = 14.071f,
                    x2 = 14.072f,
                    y2 = 15.75f,
                    x3 = 12f,
                    y3 = 15.75f
                )
                curveTo(
                    x1 = 9.929f,
                    y1 = 15.75f,
                    x2 = 8.251f,
                    y2 = 14.071f,
                    x3 = 8.251f,
                    y3 = 12f,
                )
                close()

                // The outer circle has radius 5.25 and is traced top, left, bottom, right, the
                // opposite way to the inner one. The winding counts therefore cancel inside radius
                // 3.75, and the band between the circles, 1.5 units wide, stays painted.
                moveTo(x = 12f, y = 6.75f)
                curveTo(
                    x1 = 9.101f,
                    y1 = 6.75f,
                    x2 = 6.751f,
                    y2 = 9.101f,
                    x3 = 6.751f,
                    y3 = 12f
                )
                curveTo(
                    x1 = 6.751f,
                    y1 = 14.899f,
                    x2 = 9.101f,
                    y2 = 17.25f,
                    x3 = 12f,
                    y3 = 17.25f
                )
                curveTo(
                    x1 = 14.9f,
                    y1 = 17.25f,
                    x2 = 17.25f,
                    y2 = 14.899f,
                    x3 = 17.25f,
                    y3 = 12f
                )
                curveTo(
                    x1 = 17.25f,
                    y1 = 9.101f,
                    x2 = 14.9f,
                    y2 = 6.75f,
                    x3 = 12f,
                    y3 = 6.75f
                )
                close()

                // These two lower rays are roughly mirrored about x = 12; there is no ray straight
                // below the ring.
                moveTo(x = 8.108f, y = 17.355f)
                lineTo(x = 6.884f, y = 20.647f)
                lineTo(x = 8.421f, y = 21.374f)
                lineTo(x = 10.188f, y = 18.338f)
                lineTo(x = 8.108f, y = 17.355f)
                close()

                moveTo(x = 17.106f, y = 20.647f)
                lineTo(x = 15.882f, y = 17.355f)
                lineTo(x = 13.802f, y = 18.338f)
                lineTo(x = 15.569f, y = 21.374f)
                lineTo(x = 17.106f, y = 20.647f)
                close()

                // The upper diagonal pair are again near mirror images, with 16.429 and 7.573
                // sitting about 4.43 either side of x = 12.
                moveTo(x = 16.429f, y = 7.172f)
                lineTo(x = 19.36f, y = 5.235f)
                lineTo(x = 20.414f, y = 6.568f)
                lineTo(x = 17.856f, y = 8.975f)
                lineTo(x = 16.429f, y = 7.172f)
                close()

                moveTo(x = 4.642f, y = 5.235f)
                lineTo(x = 7.573f, y = 7.172f)
                lineTo(x = 6.146f, y = 8.975f)
                lineTo(x = 3.587f, y = 6.568f)
                lineTo(x = 4.642f, y = 5.235f)
                close()

                // The side rays sit below the ring's centre at y 12; the left one spans y 12.672
                // to 15.372, and the right one mirrors it closely.
                moveTo(x = 5.91f, y = 14.919f)
                lineTo(x = 2.427f, y = 15.372f)
                lineTo(x = 2.064f, y = 13.71f)
                lineTo(x = 5.42f, y = 12.672f)
                lineTo(x = 5.91f, y = 14.919f)
                close()

                moveTo(x = 21.543f, y = 15.406f)
                lineTo(x = 18.062f, y = 14.935f)
                lineTo(x = 18.563f, y = 12.691f)
                lineTo(x = 21.914f, y = 13.747f)
                lineTo(x = 21.543f, y = 15.406f)
                close()
            }
        }.build()

        return _SunOutlineMdRegular!!
    }
