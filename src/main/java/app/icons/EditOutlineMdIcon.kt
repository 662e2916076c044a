/*
 * Builds a 24 by 24 vector icon once and caches it in a file-private variable. The first read of
 * the Defaults extension property pays for construction, and every later read returns the same
 * ImageVector. Its single path has three closed contours, and even-odd filling turns the two inner
 * ones into holes inside the outer one, leaving a filled band 1.5 units wide.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import app.icons.theme.Defaults
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.unit.Dp

// Built once on first access, then reused.
private var cachedIcon: ImageVector? = null

/**
 * The Defaults receiver is never read, so every receiver shares the one cached vector.
 */
val Defaults.EditOutlineMd: ImageVector
    get() {
        if (cachedIcon != null) {
            // cachedIcon is a mutable top-level var, so Kotlin won't smart-cast it after the null
            // check; hence the !!.
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "EditOutlineMdRegular",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Outer contour: a rounded end at the upper right, then a straight edge down
                    // to (8.431, 20.49), a short base, and a vertical edge at x 3.463 rising to y
                    // 15.522.
                    moveTo(x = 16.431f, y = 2.821f)
                    curveTo(x1 = 17.138f, y1 = 2.466f, x2 = 17.972f, y2 = 2.468f, x3 = 18.678f, y3 = 2.825f)
                    curveTo(x1 = 19.035f, y1 = 3.005f, x2 = 19.368f, y2 = 3.337f, x3 = 20.032f, y3 = 4.002f)
                    curveTo(x1 = 20.701f, y1 = 4.671f, x2 = 21.035f, y2 = 5.005f, x3 = 21.216f, y3 = 5.364f)
                    curveTo(x1 = 21.573f, y1 = 6.074f, x2 = 21.572f, y2 = 6.912f, x3 = 21.212f, y3 = 7.621f)
                    curveTo(x1 = 21.03f, y1 = 7.979f, x2 = 20.694f, y2 = 8.312f, x3 = 20.023f, y3 = 8.978f)
                    lineTo(x = 8.431f, y = 20.49f)
                    lineTo(x = 4.5f, y = 20.5f)
                    lineTo(x = 3.463f, y = 19.49f)
                    verticalLineTo(y = 15.522f)
                    lineTo(x = 15.073f, y = 3.993f)
                    curveTo(x1 = 15.74f, y1 = 3.331f, x2 = 16.073f, y2 = 3.0f, x3 = 16.431f, y3 = 2.821f)
                    close()
                    // First hole; its left edge at x 4.963 lies 1.5 units inside the outer edge at
                    // x 3.463, which sets the band width.
                    moveTo(x = 16.579f, y = 10.285f)
                    lineTo(x = 7.811f, y = 18.992f)
                    lineTo(x = 5.108f, y = 18.998f)
                    lineTo(x = 4.963f, y = 18.857f)
                    verticalLineTo(y = 16.147f)
                    lineTo(x = 13.733f, y = 7.438f)
                    lineTo(x = 16.579f, y = 10.285f)
                    close()
                    // Second hole. Its edge from (14.797, 6.381) to (17.644, 9.228) is parallel to
                    // the first hole's edge from (13.733, 7.438) to (16.579, 10.285) and offset
                    // from it by (1.065, -1.057), about 1.5 units, so a filled strip stays between
                    // the two holes.
                    moveTo(x = 17.644f, y = 9.228f)
                    lineTo(x = 18.966f, y = 7.914f)
                    curveTo(x1 = 19.722f, y1 = 7.164f, x2 = 19.829f, y2 = 7.03f, x3 = 19.875f, y3 = 6.941f)
                    curveTo(x1 = 20.018f, y1 = 6.658f, x2 = 20.019f, y2 = 6.323f, x3 = 19.876f, y3 = 6.039f)
                    curveTo(x1 = 19.831f, y1 = 5.949f, x2 = 19.724f, y2 = 5.815f, x3 = 18.971f, y3 = 5.063f)
                    curveTo(x1 = 18.224f, y1 = 4.315f, x2 = 18.09f, y2 = 4.208f, x3 = 18.002f, y3 = 4.164f)
                    curveTo(x1 = 17.719f, y1 = 4.021f, x2 = 17.386f, y2 = 4.02f, x3 = 17.103f, y3 = 4.162f)
                    curveTo(x1 = 17.014f, y1 = 4.207f, x2 = 16.88f, y2 = 4.312f, x3 = 16.13f, y3 = 5.058f)
                    lineTo(x = 14.797f, y = 6.381f)
                    lineTo(x = 17.644f, y = 9.228f)
                    close()
                }.nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xff000000L)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
            )
        }.build()
        return cachedIcon!!
    }
