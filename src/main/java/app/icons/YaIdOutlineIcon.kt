/*
 * Provides a cached 24 by 24 dp outline icon as an extension property on Defaults. The getter
 * builds the vector once, stores it in a file-private variable, and returns the stored vector on
 * every later read. Its even-odd path nests five contours: a rounded-square frame of two edges, a
 * bar, and a bowl shape with an inner cut.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

private var yaIdOutlineIcon: ImageVector? = null

/**
 * Because this is a property getter rather than a function, every read of it runs the cache check
 * below.
 */
val Defaults.YaIdOutlineIcon: ImageVector
    get() {
    yaIdOutlineIcon?.let { return it }
    val icon = ImageVector.Builder(
        name = "YaIdOutlineMd",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // Even-odd counts how many contours enclose each point. The frame band is inside one and
        // is painted. The frame's interior is inside two and stays empty. The bar and the bowl are
        // inside three and are painted. The bowl's inner cut is inside four and stays empty.
        path(
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.EvenOdd,
        ) {
            moveTo(12f, 2f)
            curveTo(19.995f, 2f, 22f, 4.033f, 22f, 12f)
            curveTo(22f, 19.967f, 19.995f, 22f, 12f, 22f)
            curveTo(4.005f, 22f, 2f, 20.009f, 2f, 12f)
            curveTo(2f, 3.991f, 4.005f, 2f, 12f, 2f)
            close()
            // The inner edge of the frame, 2 units in, running from 4 to 20 on both axes.
            moveTo(12f, 4f)
            curveTo(7.987f, 4f, 6.279f, 4.549f, 5.415f, 5.412f)
            curveTo(4.551f, 6.275f, 4f, 7.982f, 4f, 12f)
            curveTo(4f, 16.018f, 4.551f, 17.725f, 5.415f, 18.588f)
            curveTo(6.279f, 19.451f, 7.987f, 20f, 12f, 20f)
            curveTo(16.006f, 20f, 17.716f, 19.443f, 18.582f, 18.575f)
            curveTo(19.449f, 17.706f, 20f, 15.994f, 20f, 12f)
            curveTo(20f, 8.006f, 19.449f, 6.294f, 18.582f, 5.425f)
            curveTo(17.716f, 4.557f, 16.006f, 4f, 12f, 4f)
            close()
            // Bowl shape: its left edge runs along x=11 from y=7.049 to 16.934, and it bulges
            // right as far as x=18.
            moveTo(11.971f, 7.021f)
            curveTo(12.507f, 7.005f, 13.163f, 7.014f, 13.775f, 7.064f)
            curveTo(14.345f, 7.112f, 15.02f, 7.204f, 15.5f, 7.424f)
            curveTo(15.858f, 7.588f, 16.521f, 7.916f, 17.073f, 8.657f)
            curveTo(17.63f, 9.404f, 18f, 10.465f, 18f, 11.968f)
            curveTo(18f, 13.471f, 17.628f, 14.517f, 17.063f, 15.251f)
            curveTo(16.508f, 15.97f, 15.836f, 16.288f, 15.549f, 16.438f)
            curveTo(15.089f, 16.68f, 14.44f, 16.827f, 13.847f, 16.912f)
            curveTo(13.227f, 17.001f, 12.537f, 17.038f, 11.933f, 16.997f)
            lineTo(11f, 16.934f)
            verticalLineTo(7.049f)
            lineTo(11.971f, 7.021f)
            close()
            // A solid bar, 2 by 10 units, spanning x=7.5 to 9.5.
            moveTo(9.5f, 17f)
            horizontalLineTo(7.5f)
            verticalLineTo(7f)
            horizontalLineTo(9.5f)
            verticalLineTo(17f)
            close()
            // The cut inside the bowl starts at x=13, so the bowl's left side is 2 units thick,
            // the same width as the bar.
            moveTo(13f, 14.99f)
            curveTo(13.188f, 14.976f, 13.379f, 14.959f, 13.564f, 14.933f)
            curveTo(14.099f, 14.856f, 14.47f, 14.745f, 14.619f, 14.667f)
            curveTo(14.941f, 14.498f, 15.227f, 14.357f, 15.479f, 14.03f)
            curveTo(15.719f, 13.719f, 16f, 13.131f, 16f, 11.968f)
            curveTo(16f, 10.803f, 15.718f, 10.186f, 15.47f, 9.853f)
            curveTo(15.217f, 9.514f, 14.921f, 9.359f, 14.668f, 9.243f)
            curveTo(14.537f, 9.183f, 14.177f, 9.104f, 13.61f, 9.058f)
            curveTo(13.412f, 9.041f, 13.206f, 9.03f, 13f, 9.023f)
            verticalLineTo(14.99f)
            close()
        }
    }.build()
    return icon.also { yaIdOutlineIcon = it }
}
