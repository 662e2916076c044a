/*
 * Builds a 24 by 24 vector icon on first access and keeps it in a file-private variable for every
 * later read of the Defaults extension property. The single path holds four closed contours: an
 * outer circle of radius 10 and an inner circle of radius 8, both centred on (12, 12), a small
 * circle of radius 1.5 centred on (12, 16.5), and a curved outline between y 6 and y 14. Even-odd
 * filling paints a point only when an odd number of contours enclose it. That turns the two large
 * circles into a 2-unit ring and leaves the two smaller shapes solid inside it.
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
val Defaults.FaqOutlineMd: ImageVector
    get() {
        if (cachedIcon != null) {
            // cachedIcon is a mutable top-level var, so Kotlin won't smart-cast it after the null
            // check; hence the !!.
            return cachedIcon!!
        }
        // The viewport matches the default size, so one path unit is one dp at 24 dp; drawn at 48
        // dp, each unit covers 2 dp.
        cachedIcon = ImageVector.Builder(
            name = "FaqOutlineMd",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Outer circle, drawn as eight cubic arcs of 45 degrees each; the first runs
                    // from (12, 2) to (19.071, 4.929), which is 12 plus 10 times cos 45 degrees on
                    // the x axis.
                    moveTo(x = 12.0f, y = 2.0f)
                    curveTo(x1 = 14.652f, y1 = 2.0f, x2 = 17.196f, y2 = 3.053f, x3 = 19.071f, y3 = 4.929f)
                    curveTo(x1 = 20.947f, y1 = 6.804f, x2 = 22.0f, y2 = 9.348f, x3 = 22.0f, y3 = 12.0f)
                    curveTo(x1 = 22.0f, y1 = 14.652f, x2 = 20.947f, y2 = 17.196f, x3 = 19.071f, y3 = 19.071f)
                    curveTo(x1 = 17.196f, y1 = 20.947f, x2 = 14.652f, y2 = 22.0f, x3 = 12.0f, y3 = 22.0f)
                    curveTo(x1 = 9.348f, y1 = 22.0f, x2 = 6.804f, y2 = 20.947f, x3 = 4.929f, y3 = 19.071f)
                    curveTo(x1 = 3.053f, y1 = 17.196f, x2 = 2.0f, y2 = 14.652f, x3 = 2.0f, y3 = 12.0f)
                    curveTo(x1 = 2.0f, y1 = 9.348f, x2 = 3.053f, y2 = 6.804f, x3 = 4.929f, y3 = 4.929f)
                    curveTo(x1 = 6.804f, y1 = 3.053f, x2 = 9.348f, y2 = 2.0f, x3 = 12.0f, y3 = 2.0f)
                    close()
                    // Inner circle of radius 8. A point between the two circles is enclosed by one
                    // contour, an odd count, so the 2-unit ring is painted, while points inside
                    // this circle start at two and stay empty.
                    moveTo(x = 12.0f, y = 4.0f)
                    curveTo(x1 = 9.878f, y1 = 4.0f, x2 = 7.843f, y2 = 4.842f, x3 = 6.343f, y3 = 6.343f)
                    curveTo(x1 = 4.842f, y1 = 7.843f, x2 = 4.0f, y2 = 9.878f, x3 = 4.0f, y3 = 12.0f)
                    curveTo(x1 = 4.0f, y1 = 14.122f, x2 = 4.842f, y2 = 16.157f, x3 = 6.343f, y3 = 17.657f)
                    curveTo(x1 = 7.843f, y1 = 19.157f, x2 = 9.878f, y2 = 20.0f, x3 = 12.0f, y3 = 20.0f)
                    curveTo(x1 = 14.122f, y1 = 20.0f, x2 = 16.157f, y2 = 19.157f, x3 = 17.657f, y3 = 17.657f)
                    curveTo(x1 = 19.157f, y1 = 16.157f, x2 = 20.0f, y2 = 14.122f, x3 = 20.0f, y3 = 12.0f)
                    curveTo(x1 = 20.0f, y1 = 9.878f, x2 = 19.157f, y2 = 7.843f, x3 = 17.657f, y3 = 6.343f)
                    curveTo(x1 = 16.157f, y1 = 4.842f, x2 = 14.122f, y2 = 4.0f, x3 = 12.0f, y3 = 4.0f)
                    close()
                    // Circle of radius 1.5 spanning x 10.5 to 13.5 and y 15 to 18; its points lie
                    // inside all three circles, a count of three, so it is filled.
                    moveTo(x = 12.0f, y = 15.0f)
                    curveTo(x1 = 12.828f, y1 = 15.0f, x2 = 13.5f, y2 = 15.672f, x3 = 13.5f, y3 = 16.5f)
                    curveTo(x1 = 13.5f, y1 = 17.328f, x2 = 12.828f, y2 = 18.0f, x3 = 12.0f, y3 = 18.0f)
                    curveTo(x1 = 11.172f, y1 = 18.0f, x2 = 10.5f, y2 = 17.328f, x3 = 10.5f, y3 = 16.5f)
                    curveTo(x1 = 10.5f, y1 = 15.672f, x2 = 11.172f, y2 = 15.0f, x3 = 12.0f, y3 = 15.0f)
                    close()
                    // Last contour, starting at (11.989, 6.002); every point of it lies within the
                    // inner circle, so like the small circle it reaches a count of three and is
                    // filled.
                    moveTo(x = 11.989f, y = 6.002f)
                    curveTo(x1 = 12.647f, y1 = 5.997f, x2 = 13.303f, y2 = 6.078f, x3 = 13.94f, y3 = 6.242f)
                    curveTo(x1 = 14.372f, y1 = 6.373f, x2 = 14.772f, y2 = 6.597f, x3 = 15.11f, y3 = 6.901f)
                    curveTo(x1 = 15.405f, y1 = 7.178f, x2 = 15.635f, y2 = 7.52f, x3 = 15.783f, y3 = 7.901f)
                    curveTo(x1 = 15.935f, y1 = 8.327f, x2 = 16.011f, y2 = 8.778f, x3 = 16.008f, y3 = 9.231f)
                    curveTo(x1 = 16.023f, y1 = 9.629f, x2 = 15.961f, y2 = 10.026f, x3 = 15.825f, y3 = 10.398f)
                    curveTo(x1 = 15.69f, y1 = 10.771f, x2 = 15.483f, y2 = 11.111f, x3 = 15.218f, y3 = 11.401f)
                    curveTo(x1 = 15.0f, y1 = 11.647f, x2 = 14.755f, y2 = 11.866f, x3 = 14.486f, y3 = 12.052f)
                    lineTo(x = 13.765f, y = 12.561f)
                    curveTo(x1 = 13.556f, y1 = 12.699f, x2 = 13.407f, y2 = 12.864f, x3 = 13.24f, y3 = 13.052f)
                    curveTo(x1 = 13.164f, y1 = 13.132f, x2 = 13.104f, y2 = 13.228f, x3 = 13.064f, y3 = 13.333f)
                    curveTo(x1 = 13.023f, y1 = 13.438f, x2 = 12.998f, y2 = 13.55f, x3 = 13.0f, y3 = 13.662f)
                    // The stem ends at y 14.002 and is 2 units wide, from x 11 to 13, leaving
                    // about one unit of empty space above the small circle's top at y 15.
                    verticalLineTo(y = 14.002f)
                    horizontalLineTo(x = 11.0f)
                    verticalLineTo(y = 13.672f)
                    curveTo(x1 = 10.985f, y1 = 13.285f, x2 = 11.066f, y2 = 12.9f, x3 = 11.209f, y3 = 12.542f)
                    curveTo(x1 = 11.34f, y1 = 12.262f, x2 = 11.514f, y2 = 12.005f, x3 = 11.726f, y3 = 11.782f)
                    curveTo(x1 = 11.928f, y1 = 11.568f, x2 = 12.159f, y2 = 11.383f, x3 = 12.409f, y3 = 11.231f)
                    curveTo(x1 = 12.644f, y1 = 11.081f, x2 = 12.87f, y2 = 10.914f, x3 = 13.082f, y3 = 10.731f)
                    curveTo(x1 = 13.284f, y1 = 10.561f, x2 = 13.459f, y2 = 10.359f, x3 = 13.599f, y3 = 10.132f)
                    curveTo(x1 = 13.752f, y1 = 9.859f, x2 = 13.827f, y2 = 9.546f, x3 = 13.814f, y3 = 9.231f)
                    curveTo(x1 = 13.813f, y1 = 9.049f, x2 = 13.786f, y2 = 8.867f, x3 = 13.735f, y3 = 8.691f)
                    curveTo(x1 = 13.684f, y1 = 8.516f, x2 = 13.572f, y2 = 8.355f, x3 = 13.45f, y3 = 8.222f)
                    curveTo(x1 = 13.029f, y1 = 7.887f, x2 = 12.656f, y2 = 7.75f, x3 = 12.003f, y3 = 7.75f)
                    curveTo(x1 = 11.349f, y1 = 7.75f, x2 = 10.961f, y2 = 7.888f, x3 = 10.55f, y3 = 8.212f)
                    curveTo(x1 = 10.428f, y1 = 8.345f, x2 = 10.333f, y2 = 8.506f, x3 = 10.282f, y3 = 8.682f)
                    curveTo(x1 = 10.226f, y1 = 8.856f, x2 = 10.2f, y2 = 9.381f, x3 = 10.204f, y3 = 9.564f)
                    // horizontalLineTo keeps y at 9.564 and moves left to x 8.01, so this end of
                    // the curve is 10.204 minus 8.01, about 2.2 units, wide.
                    horizontalLineTo(x = 8.01f)
                    lineTo(x = 8.022f, y = 9.172f)
                    curveTo(x1 = 8.049f, y1 = 8.738f, x2 = 8.12f, y2 = 8.211f, x3 = 8.234f, y3 = 7.892f)
                    curveTo(x1 = 8.379f, y1 = 7.509f, x2 = 8.609f, y2 = 7.166f, x3 = 8.907f, y3 = 6.892f)
                    curveTo(x1 = 9.236f, y1 = 6.596f, x2 = 9.622f, y2 = 6.375f, x3 = 10.039f, y3 = 6.242f)
                    curveTo(x1 = 10.676f, y1 = 6.077f, x2 = 11.332f, y2 = 5.996f, x3 = 11.989f, y3 = 6.002f)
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
