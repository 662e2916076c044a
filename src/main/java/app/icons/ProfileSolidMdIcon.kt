/*
 * Supplies a 24 by 24 filled image as a Defaults extension property, cached in a file-private
 * variable after the first read builds it with ImageVector.Builder. One NonZero path carries two
 * separate closed contours, a wide rounded lower shape and a narrower rounded shape above it.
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

public val Defaults.ProfileSolidMd: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(name = "ProfileSolidMd", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The two contours do not overlap (the lower spans y 14 to 22, the upper y 2 to 13),
            // so NonZero fills each of them whole.
            path(fill = SolidColor(Color(4278190080)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero){
                moveTo(x = 12.0f, y = 14.0f)
                curveTo(x1 = 17.996f, y1 = 14.0f, x2 = 21.0f, y2 = 15.5f, x3 = 21.0f, y3 = 19.0f)
                // The bottom edge is half an ellipse around (12, 19) with radii 9 and 3: the
                // control offsets 16.972 - 12 = 4.972 and 20.66 - 19 = 1.66 are about 0.552 times
                // 9 and 3.
                curveTo(x1 = 21.0f, y1 = 20.66f, x2 = 16.972f, y2 = 22.0f, x3 = 12.0f, y3 = 22.0f)
                curveTo(x1 = 7.028f, y1 = 22.0f, x2 = 3.0f, y2 = 20.66f, x3 = 3.0f, y3 = 19.0f)
                curveTo(x1 = 3.0f, y1 = 15.5f, x2 = 6.004f, y2 = 14.0f, x3 = 12.0f, y3 = 14.0f)
                close()
                // The upper contour is symmetric about x = 12, 9 units wide (7.5 to 16.5),
                // reaching its widest at y 7.
                moveTo(x = 12.0f, y = 2.0f)
                curveTo(x1 = 13.688f, y1 = 2.0f, x2 = 16.5f, y2 = 3.0f, x3 = 16.5f, y3 = 7.0f)
                curveTo(x1 = 16.5f, y1 = 10.3f, x2 = 14.25f, y2 = 13.0f, x3 = 12.0f, y3 = 13.0f)
                curveTo(x1 = 9.75f, y1 = 13.0f, x2 = 7.5f, y2 = 10.3f, x3 = 7.5f, y3 = 7.0f)
                curveTo(x1 = 7.5f, y1 = 3.0f, x2 = 10.313f, y2 = 2.0f, x3 = 12.0f, y3 = 2.0f)
                close()
            }
            }.build()
        return cachedIcon!!
    }

/**
 * Null until the first read; holds the built image for later reads.
 */
private var cachedIcon: ImageVector? = null
