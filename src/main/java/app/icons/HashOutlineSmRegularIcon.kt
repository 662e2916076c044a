/*
 * Lazily builds a 16 by 16 dp icon and caches it in a private nullable variable: the getter fills
 * the variable on the first call and returns it on later calls. One black path uses the even-odd
 * rule to draw an outer outline with a small parallelogram subpath inside it. Because the inner
 * area is covered twice, the parallelogram becomes a hole.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

public val Defaults.HashOutlineSmRegular: ImageVector
    get() {
        // Once the vector is built, this branch returns it without rebuilding the path.
        if (_HashOutlineSmRegular != null) {
            return _HashOutlineSmRegular!!
        }
        _HashOutlineSmRegular = Builder(
            name = "HashOutlineSmRegular", defaultWidth = 16.0.dp, defaultHeight
            = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f
        ).apply {
            // EvenOdd cuts out the second subpath because any point inside both contours is
            // crossed twice and left empty. This holds whichever direction either contour runs.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth
                = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = EvenOdd
            ) {
                // The outer contour has two horizontal bands, at y 4.685 to 6.05 and y 9.599 to
                // 10.964, each 1.365 units tall. Slanted bars join them and reach y 1.019 at the
                // top and y 15.0 at the bottom.
                moveTo(8.802f, 10.964f)
                horizontalLineTo(5.877f)
                lineTo(5.058f, 15.0f)
                horizontalLineTo(3.498f)
                lineTo(4.317f, 10.964f)
                horizontalLineTo(2.172f)
                verticalLineTo(9.599f)
                horizontalLineTo(4.609f)
                lineTo(5.331f, 6.05f)
                horizontalLineTo(2.698f)
                verticalLineTo(4.685f)
                horizontalLineTo(5.604f)
                lineTo(6.364f, 1.019f)
                horizontalLineTo(7.924f)
                lineTo(7.164f, 4.685f)
                horizontalLineTo(10.089f)
                lineTo(10.849f, 1.019f)
                horizontalLineTo(12.409f)
                lineTo(11.649f, 4.685f)
                horizontalLineTo(13.833f)
                verticalLineTo(6.05f)
                horizontalLineTo(11.376f)
                lineTo(10.654f, 9.599f)
                horizontalLineTo(13.306f)
                verticalLineTo(10.964f)
                horizontalLineTo(10.362f)
                lineTo(9.543f, 15.0f)
                horizontalLineTo(7.983f)
                lineTo(8.802f, 10.964f)
                close()
                // The hole lies between the bands (y 6.05 to 9.599) and between the slanted bars.
                // It is 2.925 units wide along both edges (9.094 − 6.169 and 9.816 − 6.891).
                moveTo(9.094f, 9.599f)
                lineTo(9.816f, 6.05f)
                horizontalLineTo(6.891f)
                lineTo(6.169f, 9.599f)
                horizontalLineTo(9.094f)
                close()
            }
        }.build()
        return _HashOutlineSmRegular!!
    }

private var _HashOutlineSmRegular: ImageVector? = null
