/*
 * Builds a 24 by 24 vector icon on first access and caches it in a file-private variable for later
 * reads of the Defaults extension property. The single path has five closed contours: an outer
 * outline, a large opening for the body, two slanted bars inside that opening, and a small opening
 * under the top handle. Even-odd filling paints a point when an odd number of contours enclose it.
 * The openings therefore come out empty, while the bars, enclosed three times, come out solid.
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
val Defaults.TrashOutlineMd: ImageVector
    get() {
        if (cachedIcon != null) {
            // cachedIcon is a mutable top-level var, so Kotlin won't smart-cast it after the null
            // check; hence the !!.
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "TrashOutlineMdRegular",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Outer outline: the handle rises to y 2 between the two curves, the crossbar
                    // runs from x 3 to x 21 between y 6 and 7.5, and the body narrows from y 8.063
                    // down to a rounded base at y 22.
                    moveTo(x = 12.0f, y = 2.0f)
                    curveTo(x1 = 12.908f, y1 = 2.0f, x2 = 13.361f, y2 = 2.0f, x3 = 13.756f, y3 = 2.093f)
                    curveTo(x1 = 14.779f, y1 = 2.333f, x2 = 15.641f, y2 = 3.02f, x3 = 16.102f, y3 = 3.965f)
                    curveTo(x1 = 16.279f, y1 = 4.329f, x2 = 16.38f, y2 = 4.772f, x3 = 16.581f, y3 = 5.656f)
                    lineTo(x = 16.659f, y = 6.0f)
                    horizontalLineTo(x = 21.0f)
                    verticalLineTo(y = 7.5f)
                    lineTo(x = 19.65f, y = 8.063f)
                    lineTo(x = 18.865f, y = 15.879f)
                    curveTo(x1 = 18.626f, y1 = 18.257f, x2 = 18.507f, y2 = 19.448f, x3 = 17.899f, y3 = 20.308f)
                    curveTo(x1 = 17.559f, y1 = 20.79f, x2 = 17.115f, y2 = 21.191f, x3 = 16.602f, y3 = 21.481f)
                    curveTo(x1 = 15.685f, y1 = 22.0f, x2 = 14.489f, y2 = 22.0f, x3 = 12.099f, y3 = 22.0f)
                    horizontalLineTo(x = 11.901f)
                    curveTo(x1 = 9.511f, y1 = 22.0f, x2 = 8.316f, y2 = 22.0f, x3 = 7.399f, y3 = 21.481f)
                    curveTo(x1 = 6.886f, y1 = 21.191f, x2 = 6.442f, y2 = 20.79f, x3 = 6.102f, y3 = 20.308f)
                    curveTo(x1 = 5.494f, y1 = 19.448f, x2 = 5.375f, y2 = 18.258f, x3 = 5.136f, y3 = 15.88f)
                    lineTo(x = 4.351f, y = 8.063f)
                    lineTo(x = 3.0f, y = 7.5f)
                    verticalLineTo(y = 6.0f)
                    horizontalLineTo(x = 7.341f)
                    lineTo(x = 7.419f, y = 5.656f)
                    curveTo(x1 = 7.62f, y1 = 4.772f, x2 = 7.721f, y2 = 4.329f, x3 = 7.898f, y3 = 3.965f)
                    curveTo(x1 = 8.359f, y1 = 3.02f, x2 = 9.221f, y2 = 2.333f, x3 = 10.244f, y3 = 2.093f)
                    curveTo(x1 = 10.639f, y1 = 2.0f, x2 = 11.092f, y2 = 2.0f, x3 = 12.0f, y3 = 2.0f)
                    close()
                    // Body opening from y 7.5 down to 20.5; its base sits 1.5 units above the
                    // outer base at y 22, and its top edge at y 7.5 meets the lower edge of the
                    // crossbar.
                    moveTo(x = 5.802f, y = 7.5f)
                    lineTo(x = 6.628f, y = 15.729f)
                    curveTo(x1 = 6.75f, y1 = 16.946f, x2 = 6.833f, y2 = 17.758f, x3 = 6.953f, y3 = 18.378f)
                    curveTo(x1 = 7.068f, y1 = 18.975f, x2 = 7.195f, y2 = 19.256f, x3 = 7.327f, y3 = 19.442f)
                    curveTo(x1 = 7.54f, y1 = 19.744f, x2 = 7.818f, y2 = 19.994f, x3 = 8.139f, y3 = 20.176f)
                    curveTo(x1 = 8.338f, y1 = 20.288f, x2 = 8.629f, y2 = 20.386f, x3 = 9.234f, y3 = 20.441f)
                    curveTo(x1 = 9.863f, y1 = 20.499f, x2 = 10.679f, y2 = 20.5f, x3 = 11.901f, y3 = 20.5f)
                    horizontalLineTo(x = 12.099f)
                    curveTo(x1 = 13.321f, y1 = 20.5f, x2 = 14.138f, y2 = 20.499f, x3 = 14.767f, y3 = 20.441f)
                    curveTo(x1 = 15.372f, y1 = 20.386f, x2 = 15.663f, y2 = 20.288f, x3 = 15.862f, y3 = 20.176f)
                    curveTo(x1 = 16.184f, y1 = 19.994f, x2 = 16.461f, y2 = 19.744f, x3 = 16.674f, y3 = 19.442f)
                    curveTo(x1 = 16.806f, y1 = 19.256f, x2 = 16.933f, y2 = 18.975f, x3 = 17.048f, y3 = 18.378f)
                    curveTo(x1 = 17.167f, y1 = 17.758f, x2 = 17.25f, y2 = 16.946f, x3 = 17.372f, y3 = 15.729f)
                    lineTo(x = 18.199f, y = 7.5f)
                    horizontalLineTo(x = 5.802f)
                    close()
                    // Left bar: 1.727 units wide at y 9.5 (x 9 to 10.727) and 1.375 wide at y 18.5
                    // (x 9.625 to 11); it lies inside the body opening, so the count is three and
                    // it is filled.
                    moveTo(x = 11.0f, y = 18.5f)
                    horizontalLineTo(x = 9.625f)
                    lineTo(x = 9.0f, y = 9.5f)
                    horizontalLineTo(x = 10.727f)
                    lineTo(x = 11.0f, y = 18.5f)
                    close()
                    // The right bar mirrors the left across x 12: 24 minus 9 gives 15, and 24
                    // minus 10.727 gives 13.273.
                    moveTo(x = 14.375f, y = 18.5f)
                    horizontalLineTo(x = 13.0f)
                    lineTo(x = 13.273f, y = 9.5f)
                    horizontalLineTo(x = 15.0f)
                    lineTo(x = 14.375f, y = 18.5f)
                    close()
                    // Handle opening from y 3.5 to 6, spanning x 8.879 to 15.121. Only the outer
                    // outline also encloses it, giving a count of two, so it stays empty and the
                    // handle is 1.5 units thick.
                    moveTo(x = 12.0f, y = 3.5f)
                    curveTo(x1 = 11.014f, y1 = 3.5f, x2 = 10.771f, y2 = 3.51f, x3 = 10.587f, y3 = 3.553f)
                    curveTo(x1 = 10.002f, y1 = 3.69f, x2 = 9.51f, y2 = 4.083f, x3 = 9.246f, y3 = 4.623f)
                    curveTo(x1 = 9.163f, y1 = 4.793f, x2 = 9.1f, y2 = 5.028f, x3 = 8.882f, y3 = 5.989f)
                    lineTo(x = 8.879f, y = 6.0f)
                    horizontalLineTo(x = 15.121f)
                    lineTo(x = 15.118f, y = 5.989f)
                    curveTo(x1 = 14.9f, y1 = 5.028f, x2 = 14.837f, y2 = 4.793f, x3 = 14.754f, y3 = 4.623f)
                    curveTo(x1 = 14.491f, y1 = 4.083f, x2 = 13.998f, y2 = 3.69f, x3 = 13.413f, y3 = 3.553f)
                    curveTo(x1 = 13.229f, y1 = 3.51f, x2 = 12.986f, y2 = 3.5f, x3 = 12.0f, y3 = 3.5f)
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
