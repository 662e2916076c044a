/*
 * Lazily builds a 24 by 24 filled shape and caches it in a file-private variable, so later reads
 * of the extension property reuse one instance. A single path holds three closed contours. The
 * first is a rounded square from 3 to 21 with two tabs rising to y 2. The other two are inner
 * rectangles whose opposite winding cuts them out under the non-zero fill rule. What remains is a
 * frame 2 units wide, a 2-unit bar across from y 9 to 11, and the two tabs.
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

/**
 * Null only before the first read. The getter fills it once and never resets it.
 */
private var cachedIcon: ImageVector? = null

/**
 * The receiver is not used, so the same vector comes back whichever Defaults value it is read
 * through.
 */
val Defaults.CalendarOutlineMd: ImageVector
    get() {
        cachedIcon?.let {
            return it
        }

        // A viewport equal to the default size gives one dp per path unit at 24.dp. Scaling to
        // 36.dp makes each unit 1.5 dp.
        cachedIcon = ImageVector.Builder(
            name = "CalendarOutlineMd",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // With non-zero fill, the holes depend on direction. The outer contour runs clockwise
            // on screen (right along the top, down the right side), and both inner contours run
            // the other way, so their interiors get winding number zero and stay clear. Reversing
            // either inner contour would fill its hole solid. The stroke settings do nothing
            // because stroke is null.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(9f, 2f)
                verticalLineTo(3.001f)
                curveTo(9.264f, 3f, 9.544f, 3f, 9.84f, 3f)
                horizontalLineTo(14.16f)
                curveTo(14.456f, 3f, 14.736f, 3f, 15f, 3.001f)
                verticalLineTo(2f)
                horizontalLineTo(17f)
                verticalLineTo(3.053f)
                // Each corner is made of two cubic curves rather than a circular arc. For example,
                // the top-right corner runs from (17, 3.053) through (19.117, 3.606) to (21,
                // 9.84).
                curveTo(17.927f, 3.119f, 18.577f, 3.27f, 19.117f, 3.606f)
                curveTo(19.634f, 3.929f, 20.071f, 4.366f, 20.394f, 4.883f)
                curveTo(21f, 5.854f, 21f, 7.183f, 21f, 9.84f)
                verticalLineTo(14.16f)
                curveTo(21f, 16.817f, 21f, 18.146f, 20.394f, 19.117f)
                curveTo(20.071f, 19.634f, 19.634f, 20.071f, 19.117f, 20.394f)
                curveTo(18.146f, 21f, 16.817f, 21f, 14.16f, 21f)
                horizontalLineTo(9.84f)
                curveTo(7.183f, 21f, 5.854f, 21f, 4.883f, 20.394f)
                curveTo(4.366f, 20.071f, 3.929f, 19.634f, 3.606f, 19.117f)
                curveTo(3f, 18.146f, 3f, 16.817f, 3f, 14.16f)
                verticalLineTo(9.84f)
                curveTo(3f, 7.183f, 3f, 5.854f, 3.606f, 4.883f)
                curveTo(3.929f, 4.366f, 4.366f, 3.929f, 4.883f, 3.606f)
                curveTo(5.423f, 3.27f, 6.073f, 3.119f, 7f, 3.053f)
                verticalLineTo(2f)
                horizontalLineTo(9f)
                close()
                // Lower hole: x 5 to 19 and y 11 to 19, with rounded lower corners. Its top edge
                // at y 11 sits 2 units below the upper hole's bottom at y 9, which leaves the
                // horizontal bar.
                moveTo(5f, 14.16f)
                curveTo(5f, 15.528f, 5.002f, 16.411f, 5.066f, 17.078f)
                curveTo(5.128f, 17.715f, 5.231f, 17.943f, 5.303f, 18.059f)
                curveTo(5.464f, 18.317f, 5.683f, 18.536f, 5.941f, 18.697f)
                curveTo(6.057f, 18.769f, 6.285f, 18.872f, 6.922f, 18.934f)
                curveTo(7.589f, 18.998f, 8.472f, 19f, 9.84f, 19f)
                horizontalLineTo(14.16f)
                curveTo(15.528f, 19f, 16.411f, 18.998f, 17.078f, 18.934f)
                curveTo(17.715f, 18.872f, 17.943f, 18.769f, 18.059f, 18.697f)
                curveTo(18.317f, 18.536f, 18.536f, 18.317f, 18.697f, 18.059f)
                curveTo(18.769f, 17.943f, 18.872f, 17.715f, 18.934f, 17.078f)
                curveTo(18.998f, 16.411f, 19f, 15.528f, 19f, 14.16f)
                verticalLineTo(11f)
                horizontalLineTo(5f)
                verticalLineTo(14.16f)
                close()
                // Upper hole, from about y 5 to 9. Its top edge drops to y 6 at x 7 to 9 and at x
                // 15 to 17, so the tabs continue into the shape as solid bars from y 2 to 6.
                moveTo(9.84f, 5f)
                curveTo(9.537f, 5f, 9.258f, 5f, 9f, 5.001f)
                verticalLineTo(6f)
                horizontalLineTo(7f)
                verticalLineTo(5.06f)
                curveTo(6.974f, 5.062f, 6.948f, 5.064f, 6.922f, 5.066f)
                curveTo(6.285f, 5.128f, 6.057f, 5.231f, 5.941f, 5.303f)
                curveTo(5.683f, 5.464f, 5.464f, 5.683f, 5.303f, 5.941f)
                curveTo(5.231f, 6.057f, 5.128f, 6.285f, 5.066f, 6.922f)
                curveTo(5.016f, 7.441f, 5.004f, 8.092f, 5.001f, 9f)
                horizontalLineTo(18.999f)
                curveTo(18.996f, 8.092f, 18.984f, 7.441f, 18.934f, 6.922f)
                curveTo(18.872f, 6.285f, 18.769f, 6.057f, 18.697f, 5.941f)
                curveTo(18.536f, 5.683f, 18.317f, 5.464f, 18.059f, 5.303f)
                curveTo(17.943f, 5.231f, 17.715f, 5.128f, 17.078f, 5.066f)
                curveTo(17.052f, 5.064f, 17.026f, 5.062f, 17f, 5.06f)
                verticalLineTo(6f)
                horizontalLineTo(15f)
                verticalLineTo(5.001f)
                curveTo(14.742f, 5f, 14.463f, 5f, 14.16f, 5f)
                horizontalLineTo(9.84f)
                close()
            }
        }.build()

        return cachedIcon!!
    }
