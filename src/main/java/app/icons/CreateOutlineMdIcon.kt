/*
 * Defines a 24 by 24 dp black pen over an open rounded frame as an extension property on Defaults.
 * The first read assembles two paths and stores the result in the file-private icon, and later
 * reads return that same object. The first path draws the pen with EvenOdd fill, so its inner
 * contours become holes. The second path draws the frame as one closed band.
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

val Defaults.CreateOutlineMdIcon: ImageVector
    get() {
        // The !! is needed because icon is a mutable top-level var that Kotlin will not smart-cast
        // after this check.
        if (icon != null) return icon!!
        icon = ImageVector.Builder(
            name = "CreateOutlineMdRegular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // stroke is null and strokeLineWidth is 0, so the cap, join and miter values have no
            // visible effect and only the fill draws. EvenOdd turns each nested contour into a
            // hole whatever its winding direction.
            path(
                fill = SolidColor(Color(0xFF000000L)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // This is the outer pen outline. It starts from the base corner at (7.502,
                // 16.496), runs up the diagonal to the rounded top-right end, and comes back down
                // to (7.502, 11.582).
                moveTo(7.502f, 16.496f)
                horizontalLineTo(12.416f)
                lineTo(20.844f, 8.069f)
                curveTo(21.1f, 7.813f, 21.32f, 7.593f, 21.48f, 7.359f)
                curveTo(22.176f, 6.339f, 22.176f, 4.997f, 21.48f, 3.977f)
                curveTo(21.32f, 3.743f, 21.1f, 3.523f, 20.844f, 3.267f)
                lineTo(20.731f, 3.155f)
                curveTo(20.476f, 2.899f, 20.256f, 2.678f, 20.022f, 2.519f)
                curveTo(19.002f, 1.822f, 17.659f, 1.822f, 16.639f, 2.519f)
                curveTo(16.405f, 2.678f, 16.185f, 2.899f, 15.93f, 3.155f)
                lineTo(7.502f, 11.582f)
                lineTo(7.502f, 16.496f)
                close()
                // This is the hole for the pen's tip end. Its lower edge, from (16.201, 5.004) to
                // (18.994, 7.797), sits about 1.06 units off on each axis from the next hole's
                // edge, which is 1.5 units apart. That leaves a filled band between tip and body.
                moveTo(16.201f, 5.004f)
                lineTo(16.991f, 4.214f)
                curveTo(17.274f, 3.931f, 17.39f, 3.822f, 17.485f, 3.757f)
                curveTo(17.995f, 3.409f, 18.666f, 3.409f, 19.176f, 3.757f)
                curveTo(19.271f, 3.822f, 19.387f, 3.931f, 19.67f, 4.214f)
                lineTo(19.784f, 4.329f)
                curveTo(20.068f, 4.612f, 20.176f, 4.728f, 20.241f, 4.822f)
                curveTo(20.589f, 5.332f, 20.589f, 6.004f, 20.241f, 6.514f)
                curveTo(20.176f, 6.608f, 20.068f, 6.724f, 19.784f, 7.007f)
                lineTo(18.994f, 7.797f)
                lineTo(16.201f, 5.004f)
                close()
                // This is the hole for the body. It sits 1.5 units inside the outline at the
                // bottom (14.996 against 16.496) and on the left (9.002 against 7.502). On the
                // diagonal the x+y sums are 26.791 against 28.912, which is a difference of 2.121,
                // or 1.5 units perpendicular.
                moveTo(15.141f, 6.065f)
                lineTo(9.002f, 12.203f)
                verticalLineTo(14.996f)
                horizontalLineTo(11.795f)
                lineTo(17.934f, 8.858f)
                lineTo(15.141f, 6.065f)
                close()
            }
            // The frame is one loop that traces the outer edge and then returns along the inner
            // edge, so it has no hole and its fill type does not change how it looks. The top edge
            // ends at x 11.002 and the right edge stops at y 12.996, leaving the top-right corner
            // open under the pen.
            path(
                fill = SolidColor(Color(0xFF000000L)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(11.002f, 2.996f)
                lineTo(9.802f, 2.996f)
                curveTo(7.183f, 2.996f, 5.874f, 2.996f, 4.912f, 3.586f)
                curveTo(4.374f, 3.916f, 3.921f, 4.368f, 3.591f, 4.906f)
                curveTo(3.002f, 5.868f, 3.002f, 7.178f, 3.002f, 9.796f)
                lineTo(3.002f, 14.196f)
                curveTo(3.002f, 16.815f, 3.002f, 18.125f, 3.591f, 19.086f)
                curveTo(3.921f, 19.625f, 4.374f, 20.077f, 4.912f, 20.407f)
                curveTo(5.874f, 20.996f, 7.183f, 20.996f, 9.802f, 20.996f)
                horizontalLineTo(14.202f)
                curveTo(16.821f, 20.996f, 18.13f, 20.996f, 19.092f, 20.407f)
                curveTo(19.63f, 20.077f, 20.083f, 19.625f, 20.413f, 19.086f)
                curveTo(21.002f, 18.125f, 21.002f, 16.815f, 21.002f, 14.196f)
                verticalLineTo(12.996f)
                // The inner edge starts here at x 19.502, 1.5 units inside the outer 21.002. This
                // matches the pen's 1.5-unit line.
                horizontalLineTo(19.502f)
                verticalLineTo(14.196f)
                curveTo(19.502f, 15.535f, 19.5f, 16.433f, 19.435f, 17.121f)
                curveTo(19.372f, 17.786f, 19.26f, 18.097f, 19.134f, 18.303f)
                curveTo(18.927f, 18.639f, 18.645f, 18.922f, 18.308f, 19.128f)
                curveTo(18.103f, 19.254f, 17.791f, 19.366f, 17.126f, 19.43f)
                curveTo(16.439f, 19.495f, 15.54f, 19.496f, 14.202f, 19.496f)
                horizontalLineTo(9.802f)
                curveTo(8.464f, 19.496f, 7.565f, 19.495f, 6.878f, 19.43f)
                curveTo(6.212f, 19.366f, 5.901f, 19.254f, 5.696f, 19.128f)
                curveTo(5.359f, 18.922f, 5.076f, 18.639f, 4.87f, 18.303f)
                curveTo(4.744f, 18.097f, 4.632f, 17.786f, 4.569f, 17.121f)
                curveTo(4.504f, 16.433f, 4.502f, 15.535f, 4.502f, 14.196f)
                lineTo(4.502f, 9.796f)
                curveTo(4.502f, 8.458f, 4.504f, 7.56f, 4.569f, 6.872f)
                curveTo(4.632f, 6.207f, 4.744f, 5.896f, 4.87f, 5.69f)
                curveTo(5.076f, 5.354f, 5.359f, 5.071f, 5.696f, 4.865f)
                curveTo(5.901f, 4.739f, 6.212f, 4.627f, 6.878f, 4.563f)
                curveTo(7.565f, 4.498f, 8.464f, 4.496f, 9.802f, 4.496f)
                horizontalLineTo(11.002f)
                verticalLineTo(2.996f)
                close()
            }
        }.build()
        return icon!!
    }

/**
 * Holds the cached vector. It stays null until the first read of CreateOutlineMdIcon, and it is
 * private to this file, so it is separate from the other files' icon fields.
 */
private var icon: ImageVector? = null
