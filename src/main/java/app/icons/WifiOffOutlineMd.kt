/*
 * Builds a 24 by 24 dp icon of three signal arcs over a wedge, crossed by a diagonal slash, and
 * caches it in the file-private cachedIcon on the first read of the property. One filled path
 * holds four contours: first the slash together with everything to its left, then three pieces of
 * arc to its right.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import app.icons.theme.Defaults
import androidx.compose.ui.unit.Dp

public val Defaults.WifiOffOutlineMd: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder(
            name = "WifiOffOutlineMd",
            defaultWidth = Dp(24f),
            defaultHeight = Dp(24f),
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The slash runs from x 4 to 6.5 at the top down to x 17.055 to 19.555 at the
                // bottom, so it is 2.5 units wide across. On the way back up, the outline takes in
                // the wedge and the left halves of the three arcs.
                moveTo(6.5f, 2.0f)
                curveTo(7.867f, 3.953f, 9.024f, 5.629f, 10.077f, 7.166f)
                lineTo(15.977f, 15.838f)
                curveTo(17.031f, 17.375f, 18.188f, 19.052f, 19.555f, 21.005f)
                horizontalLineTo(17.055f)
                lineTo(14.56f, 17.372f)
                lineTo(12.005f, 20.0f)
                lineTo(9.252f, 17.168f)
                curveTo(9.955f, 16.448f, 10.925f, 16.003f, 11.995f, 16.003f)
                curveTo(12.737f, 16.003f, 13.431f, 16.216f, 14.021f, 16.587f)
                lineTo(12.248f, 14.007f)
                lineTo(11.995f, 14.003f)
                curveTo(10.387f, 14.003f, 8.931f, 14.672f, 7.876f, 15.754f)
                lineTo(6.501f, 14.339f)
                curveTo(7.669f, 13.14f, 9.207f, 12.321f, 10.923f, 12.077f)
                lineTo(9.716f, 10.32f)
                curveTo(7.942f, 10.715f, 6.403f, 11.614f, 5.126f, 12.925f)
                lineTo(3.751f, 11.51f)
                curveTo(5.109f, 10.115f, 6.687f, 9.12f, 8.519f, 8.577f)
                lineTo(7.333f, 6.852f)
                curveTo(5.449f, 7.545f, 3.779f, 8.653f, 2.375f, 10.096f)
                lineTo(1.0f, 8.681f)
                curveTo(2.493f, 7.147f, 4.201f, 5.939f, 6.154f, 5.136f)
                lineTo(4.0f, 2.0f)
                horizontalLineTo(6.5f)
                close()
                // Right piece of the innermost arc. The arcs are centred on x 12, so this piece's
                // end at 17.499 mirrors the left end at 6.501, each 5.499 from the centre.
                moveTo(15.665f, 12.946f)
                curveTo(16.343f, 13.32f, 16.96f, 13.794f, 17.499f, 14.349f)
                lineTo(16.993f, 14.869f)
                lineTo(15.665f, 12.946f)
                close()
                // Middle arc, ending at x 20.25 to mirror its left end at 3.751, about 8.25 units
                // either side of x 12.
                moveTo(12.251f, 8.004f)
                curveTo(15.373f, 8.073f, 18.194f, 9.403f, 20.25f, 11.519f)
                lineTo(18.874f, 12.934f)
                curveTo(17.505f, 11.524f, 15.729f, 10.533f, 13.742f, 10.162f)
                lineTo(12.251f, 8.004f)
                close()
                // Outermost arc, 2 units thick at the top from y 4 to 6.001, with ends at x 1 and
                // x 23.
                moveTo(11.995f, 4.0f)
                curveTo(16.293f, 4.0f, 20.184f, 5.793f, 23.0f, 8.69f)
                lineTo(21.625f, 10.104f)
                curveTo(19.161f, 7.569f, 15.756f, 6.001f, 11.995f, 6.001f)
                curveTo(11.626f, 6.001f, 11.26f, 6.015f, 10.898f, 6.045f)
                lineTo(9.614f, 4.187f)
                curveTo(10.391f, 4.064f, 11.186f, 4.0f, 11.995f, 4.0f)
                close()
            }
        }.build()
        return cachedIcon!!
    }

private var cachedIcon: ImageVector? = null
