/*
 * Builds a 24 by 24 vector from two filled paths on first read and caches it for reuse. Each path
 * is one closed contour: a circular band 1.5 units thick around (12.006, 12.006), with an inner
 * radius of 7.25 and an outer radius of 8.75, ending in a triangular arrowhead. The second path is
 * the first turned 180 degrees about that centre; for example, x 4.756 maps to 24.012 - 4.756 =
 * 19.256.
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
 * Filled once by the getter and then returned unchanged.
 */
private var cachedIcon: ImageVector? = null

val Defaults.RepeatOutlineMdRegular: ImageVector
    get() {
        cachedIcon?.let {
            return it
        }

        // One path unit equals one dp at the 24.dp default size.
        cachedIcon = ImageVector.Builder(
            name = "RepeatOutlineMdRegular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Upper arc with its arrowhead
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The first curve is a quarter circle: control handles 4.004 long on a radius of
                // 7.25 give a ratio of about 0.552, the usual value for a cubic approximation of a
                // circular arc.
                moveTo(12.006f, 4.756f)
                curveTo(8.002f, 4.756f, 4.756f, 8.002f, 4.756f, 12.006f)
                curveTo(4.756f, 12.281f, 4.771f, 12.553f, 4.801f, 12.82f)
                // A short cut across the band, from the inner radius to the outer one, closes the
                // arc's open end just below the centre line.
                lineTo(3.31f, 12.988f)
                curveTo(3.274f, 12.666f, 3.256f, 12.338f, 3.256f, 12.006f)
                curveTo(3.256f, 7.174f, 7.173f, 3.256f, 12.006f, 3.256f)
                curveTo(14.071f, 3.256f, 15.968f, 3.971f, 17.465f, 5.168f)
                // Arrowhead triangle with corners at (18.834, 3.43), (20.406, 8.386) and (15.232,
                // 8.0). The band leaves it at (17.465, 5.168) and rejoins it at (16.536, 6.346).
                lineTo(18.834f, 3.43f)
                lineTo(20.406f, 8.386f)
                lineTo(15.232f, 8.0f)
                lineTo(16.536f, 6.346f)
                curveTo(15.295f, 5.351f, 13.72f, 4.756f, 12.006f, 4.756f)
                close()
            }
            // Lower arc with its arrowhead
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Point reflection of the first contour. Editing one arc needs the matching
                // reflected edit here to keep the two halves balanced.
                moveTo(12.006f, 19.256f)
                curveTo(16.01f, 19.256f, 19.256f, 16.01f, 19.256f, 12.006f)
                curveTo(19.256f, 11.731f, 19.24f, 11.46f, 19.211f, 11.193f)
                lineTo(20.701f, 11.024f)
                curveTo(20.737f, 11.347f, 20.756f, 11.674f, 20.756f, 12.006f)
                curveTo(20.756f, 16.839f, 16.838f, 20.756f, 12.006f, 20.756f)
                curveTo(9.941f, 20.756f, 8.043f, 20.041f, 6.547f, 18.845f)
                lineTo(5.177f, 20.582f)
                lineTo(3.606f, 15.626f)
                lineTo(8.78f, 16.013f)
                lineTo(7.476f, 17.667f)
                curveTo(8.717f, 18.662f, 10.292f, 19.256f, 12.006f, 19.256f)
                close()
            }
        }.build()

        // The assertion holds because the variable was assigned just above.
        return cachedIcon!!
    }
