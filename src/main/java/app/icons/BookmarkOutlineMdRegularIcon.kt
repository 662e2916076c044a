/*
 * Supplies a 24 by 24 outlined shape as a Defaults extension property, built through
 * ImageVector.Builder on the first read and kept in a file-private variable for the reads after
 * that. Its single path holds two closed contours, one nested inside the other, and relies on
 * even-odd filling so that only the band between them is painted.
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

public val Defaults.BookmarkOutlineMdRegular: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(name = "BookmarkOutlineMdRegular", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // EvenOdd makes this an outline: the inner contour sits 1.5 units inside the outer one
            // (right edge 19.5 versus 18, left 4.502 versus 6.002, top 2.25 versus 3.75), so
            // points inside both are crossed twice and stay unpainted.
            path(fill = SolidColor(Color(4278190080)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.EvenOdd){
                // The outer contour starts at the bottom notch tip (12, 17.85) and goes out to the
                // lower right corner.
                moveTo(x = 12.0f, y = 17.85f)
                lineTo(x = 17.5f, y = 21.75f)
                horizontalLineTo(x = 19.5f)
                verticalLineTo(y = 6.25f)
                curveTo(x1 = 19.5f, y1 = 4.041f, x2 = 17.709f, y2 = 2.25f, x3 = 15.5f, y3 = 2.25f)
                horizontalLineTo(x = 8.502f)
                curveTo(x1 = 6.293f, y1 = 2.25f, x2 = 4.502f, y2 = 4.041f, x3 = 4.502f, y3 = 6.25f)
                verticalLineTo(y = 21.75f)
                horizontalLineTo(x = 6.502f)
                lineTo(x = 12.0f, y = 17.85f)
                close()
                // The inner contour's notch dips to y 16.011, 17.85 - 16.011 = 1.839 above the
                // outer notch, keeping the band near the bottom close to the side thickness.
                moveTo(x = 6.024f, y = 20.25f)
                lineTo(x = 11.999f, y = 16.011f)
                lineTo(x = 17.977f, y = 20.25f)
                horizontalLineTo(x = 18.0f)
                verticalLineTo(y = 6.25f)
                curveTo(x1 = 18.0f, y1 = 4.869f, x2 = 16.88f, y2 = 3.75f, x3 = 15.5f, y3 = 3.75f)
                horizontalLineTo(x = 8.502f)
                curveTo(x1 = 7.121f, y1 = 3.75f, x2 = 6.002f, y2 = 4.869f, x3 = 6.002f, y3 = 6.25f)
                verticalLineTo(y = 20.25f)
                horizontalLineTo(x = 6.024f)
                close()
            }
            }.build()
        return cachedIcon!!
    }

/**
 * Private to this file, so this icon's cache is independent of the other icon files; null until
 * the getter first runs.
 */
private var cachedIcon: ImageVector? = null
