/*
 * Builds a 24 by 24 image of an open frame with a right-pointing arrow once, and caches it in a
 * file-private variable so later reads reuse it. One black path holds two closed subpaths, the
 * frame and the arrow. They share no area, so both are filled solid under NonZero.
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

val Defaults.SignOutOutlineMd: ImageVector
    get() {
        // Returns the cached image if an earlier read already built it.
        cachedIcon?.let {
            return it
        }
        val icon = ImageVector.Builder(
            name = "SignOutOutlineMd",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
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
                // Frame: a closed band 2 units thick. It runs from x 14 along the top, down the
                // left side between x 3 and 5, and back to x 14 at the bottom, leaving the right
                // side open between y 4 and 20.
                moveTo(14f, 2f)
                verticalLineTo(4f)
                horizontalLineTo(9f)
                // The inner corner from (9, 4) to (5, 8) is split into five cubic segments, and
                // the outer corner from (3, 8) to (9, 2) into three. Segments share endpoints such
                // as (6.234, 4.152), so moving one endpoint also moves the start of the next
                // segment.
                curveTo(8.041f, 4f, 7.421f, 4.001f, 6.947f, 4.033f)
                curveTo(6.491f, 4.064f, 6.318f, 4.118f, 6.234f, 4.152f)
                curveTo(5.745f, 4.355f, 5.355f, 4.745f, 5.152f, 5.234f)
                curveTo(5.118f, 5.318f, 5.064f, 5.491f, 5.033f, 5.947f)
                curveTo(5.001f, 6.421f, 5f, 7.041f, 5f, 8f)
                verticalLineTo(16f)
                curveTo(5f, 16.959f, 5.001f, 17.579f, 5.033f, 18.053f)
                curveTo(5.064f, 18.509f, 5.118f, 18.682f, 5.152f, 18.766f)
                curveTo(5.355f, 19.256f, 5.745f, 19.645f, 6.234f, 19.848f)
                curveTo(6.318f, 19.882f, 6.491f, 19.936f, 6.947f, 19.967f)
                curveTo(7.421f, 19.999f, 8.041f, 20f, 9f, 20f)
                horizontalLineTo(14f)
                verticalLineTo(22f)
                horizontalLineTo(9f)
                curveTo(7.136f, 22f, 6.205f, 22f, 5.47f, 21.695f)
                curveTo(4.49f, 21.289f, 3.711f, 20.51f, 3.305f, 19.53f)
                curveTo(3f, 18.795f, 3f, 17.864f, 3f, 16f)
                verticalLineTo(8f)
                curveTo(3f, 6.136f, 3f, 5.205f, 3.305f, 4.47f)
                curveTo(3.711f, 3.49f, 4.49f, 2.711f, 5.47f, 2.305f)
                curveTo(6.205f, 2f, 7.136f, 2f, 9f, 2f)
                horizontalLineTo(14f)
                close()
                // Arrow tip at (22, 12); the shaft spans x 8.97 to 18.172 between y 11 and 13.
                // Each arm runs at 45 degrees (22 − 17.293 = 16.707 − 12 = 4.707). Each arm is 2
                // units thick, because the step from (17.293, 16.707) to (15.879, 15.293) is 1.414
                // on each axis, and 1.414 × √2 ≈ 2.
                moveTo(22f, 12f)
                lineTo(17.293f, 16.707f)
                lineTo(15.879f, 15.293f)
                lineTo(18.172f, 13f)
                horizontalLineTo(8.97f)
                verticalLineTo(11f)
                horizontalLineTo(18.172f)
                lineTo(15.879f, 8.707f)
                lineTo(17.293f, 7.293f)
                lineTo(22f, 12f)
                close()
            }
        }.build()

        cachedIcon = icon
        return icon
    }
