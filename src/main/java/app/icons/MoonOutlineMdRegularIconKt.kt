/*
 * Builds a 24 by 24 vector image from two closed curved contours filled with the even-odd rule,
 * and caches it in a file-private variable on the getter's first read. The second contour encloses
 * the first. Even-odd filling leaves any point inside both contours unpainted, so only the band
 * between them is drawn, giving an outline rather than a solid shape.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

public val Defaults.MoonOutlineMdRegular: ImageVector
    get() {
        val cached = cachedIcon
        if (cached != null) {
            return cached
        }
        val willBeCreated = ImageVector.Builder(
            name = "MoonOutlineMdRegular",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = EvenOdd
            ) {
                // This is the inner contour. Its leftmost point (3.998, 12) and bottom point
                // (12.498, 20.5) sit 1.5 units inside the outer contour's (2.498, 12) and (12.498,
                // 22), so the painted band is 1.5 units wide there.
                moveTo(x = 11.626f, y = 3.544f)
                curveTo(x1 = 9.92f, y1 = 5.98f, x2 = 9.483f, y2 = 9.358f, x3 = 10.946f, y3 = 12.383f)
                curveTo(x1 = 12.509f, y1 = 15.616f, x2 = 16.032f, y2 = 17.221f, x3 = 19.369f, y3 = 16.882f)
                curveTo(x1 = 17.825f, y1 = 19.063f, x2 = 15.324f, y2 = 20.5f, x3 = 12.498f, y3 = 20.5f)
                curveTo(x1 = 7.804f, y1 = 20.5f, x2 = 3.998f, y2 = 16.694f, x3 = 3.998f, y3 = 12.0f)
                curveTo(x1 = 3.998f, y1 = 7.6f, x2 = 7.341f, y2 = 3.981f, x3 = 11.626f, y3 = 3.544f)
                close()
                // This is the outer contour. Under even-odd the hole does not depend on which way
                // either contour winds. Moving this contour so it no longer encloses the inner one
                // would fill the inner shape instead of cutting it out.
                moveTo(x = 21.502f, y = 16.193f)
                curveTo(x1 = 19.9f, y1 = 19.58f, x2 = 16.493f, y2 = 22.0f, x3 = 12.498f, y3 = 22.0f)
                curveTo(x1 = 6.975f, y1 = 22.0f, x2 = 2.498f, y2 = 17.523f, x3 = 2.498f, y3 = 12.0f)
                curveTo(x1 = 2.498f, y1 = 6.477f, x2 = 6.975f, y2 = 2.0f, x3 = 12.498f, y3 = 2.0f)
                lineTo(x = 13.404f, y = 2.0f)
                lineTo(x = 13.833f, y = 3.292f)
                curveTo(x1 = 11.667f, y1 = 5.258f, x2 = 10.831f, y2 = 8.699f, x3 = 12.296f, y3 = 11.73f)
                curveTo(x1 = 13.762f, y1 = 14.761f, x2 = 17.455f, y2 = 16.091f, x3 = 20.588f, y3 = 15.109f)
                lineTo(x = 21.502f, y = 16.193f)
                close()
            }
        }.build()
        cachedIcon = willBeCreated
        return willBeCreated
    }
