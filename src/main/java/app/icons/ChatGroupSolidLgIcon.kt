/*
 * Builds a 32 by 32 image of two solid speech bubbles once, and caches it in a file-private
 * variable so later reads reuse it. A single black path holds two closed subpaths. Neither lies
 * inside the other, so under NonZero both are filled solid whichever way they wind.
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

private var cachedIcon: ImageVector? = null

val Defaults.ChatGroupSolidLg: ImageVector
    get() {
        // Returns the cached image if an earlier read already built it.
        cachedIcon?.let {
            return it
        }
        val icon = ImageVector.Builder(
            name = "ChatGroupSolidLg",
            defaultWidth = 32.dp,
            defaultHeight = 32.dp,
            viewportWidth = 32f,
            viewportHeight = 32f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Rear bubble as a band: its inner edge turns a radius-7 corner centred at (20,
                // 16), with control offset 3.866 = 0.5523 × 7. Its outer edge turns a radius-5
                // corner around (25, 20). The inner radius of 7 leaves a 2-unit gap from the front
                // bubble's radius-5 corner at the same centre.
                moveTo(26.973f, 9.404f)
                curveTo(28.753f, 10.17f, 30.0f, 11.939f, 30.0f, 14.0f)
                verticalLineTo(20.0f)
                curveTo(30.0f, 22.761f, 27.761f, 25.0f, 25.0f, 25.0f)
                horizontalLineTo(24.0f)
                verticalLineTo(29.0f)
                horizontalLineTo(22.6f)
                // Tail of the rear bubble: from x 24 at y 29 it slants back up to the bubble's
                // bottom edge at y 25.
                lineTo(18.304f, 25.932f)
                curveTo(17.456f, 25.326f, 16.44f, 25.0f, 15.398f, 25.0f)
                horizontalLineTo(12.842f)
                lineTo(14.858f, 23.56f)
                curveTo(15.368f, 23.196f, 15.978f, 23.0f, 16.603f, 23.0f)
                horizontalLineTo(20.0f)
                curveTo(23.866f, 23.0f, 27.0f, 19.866f, 27.0f, 16.0f)
                verticalLineTo(10.0f)
                curveTo(27.0f, 9.799f, 26.989f, 9.601f, 26.973f, 9.404f)
                close()
                // Front bubble: rounded rectangle from (2, 5) to (25, 21) with radius-5 corners
                // (control offset 2.761 = 0.5523 × 5); its tail runs down to y 25 between x 8 and
                // 9.4.
                moveTo(20.0f, 5.0f)
                curveTo(22.761f, 5.0f, 25.0f, 7.239f, 25.0f, 10.0f)
                verticalLineTo(16.0f)
                curveTo(25.0f, 18.761f, 22.761f, 21.0f, 20.0f, 21.0f)
                horizontalLineTo(16.603f)
                curveTo(15.56f, 21.0f, 14.544f, 21.326f, 13.696f, 21.932f)
                lineTo(9.4f, 25.0f)
                horizontalLineTo(8.0f)
                verticalLineTo(21.0f)
                horizontalLineTo(7.0f)
                curveTo(4.239f, 21.0f, 2.0f, 18.761f, 2.0f, 16.0f)
                verticalLineTo(10.0f)
                curveTo(2.0f, 7.239f, 4.239f, 5.0f, 7.0f, 5.0f)
                horizontalLineTo(20.0f)
                close()
            }
        }.build()

        cachedIcon = icon
        return icon
    }
