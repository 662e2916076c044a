/*
 * Builds a 24 by 24 image of an open frame with a right-pointing arrow once, and caches it in a
 * file-private variable for later reads. It uses two separate filled paths: the first is the frame
 * and the second is the arrow. The second is painted after the first, but the two share no area.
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

val Defaults.SignOutOutlineMdRegular: ImageVector
    get() {
        // Returns the cached image if an earlier read already built it.
        cachedIcon?.let {
            return it
        }
        val icon = ImageVector.Builder(
            name = "SignOutOutlineMdRegular",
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
                // Frame band 1.5 units thick. Outer corners have radius 3.75 around (5.736, 5.755)
                // and (5.736, 18.229), with control offset 2.071 = 0.5523 × 3.75. Inner corners
                // have radius 2.25 around the same centres, so the band keeps an even width
                // through each turn.
                moveTo(12.999f, 2.005f)
                horizontalLineTo(5.736f)
                curveTo(3.665f, 2.005f, 1.986f, 3.684f, 1.986f, 5.755f)
                verticalLineTo(18.229f)
                curveTo(1.986f, 20.3f, 3.665f, 21.979f, 5.736f, 21.979f)
                horizontalLineTo(12.999f)
                verticalLineTo(20.479f)
                horizontalLineTo(5.736f)
                curveTo(4.494f, 20.479f, 3.486f, 19.471f, 3.486f, 18.229f)
                lineTo(3.486f, 5.755f)
                curveTo(3.486f, 4.512f, 4.494f, 3.505f, 5.736f, 3.505f)
                lineTo(12.999f, 3.505f)
                verticalLineTo(2.005f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Arrow tip at (22.006, 12); the shaft is 1.5 units high (y 11.219 to 12.719). The
                // shaft starts at x 6.983, well right of the frame's inner edge at 3.486, so the
                // two paths do not touch.
                moveTo(17.651f, 7.396f)
                lineTo(22.006f, 12f)
                lineTo(17.644f, 16.501f)
                lineTo(16.567f, 15.457f)
                lineTo(19.22f, 12.719f)
                lineTo(6.983f, 12.719f)
                verticalLineTo(11.219f)
                lineTo(19.203f, 11.219f)
                lineTo(16.561f, 8.426f)
                lineTo(17.651f, 7.396f)
                close()
            }
        }.build()

        // Stored before returning so that the next read takes the early return.
        cachedIcon = icon
        return icon
    }
