/*
 * Draws a question mark inside a circular outline as a 24-unit Compose ImageVector. The getter on
 * Defaults builds the image on its first read and stores it in the file-private cachedIcon, and
 * later reads return that stored object. All shapes are subpaths of one black path filled with the
 * even-odd rule, so how the subpaths nest decides what gets painted.
 */
@file:JvmName("FaqOutlineMdRegularIcon")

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

// Built on first access, then reused
private var cachedIcon: ImageVector? = null

public val Defaults.faqOutlineMdRegular: ImageVector
    get() {
        // The let lambda is inline, so this return exits the getter itself with the stored image
        // and skips the building below.
        cachedIcon?.let { cached -> return cached }

        // The viewport and the default size are both 24, so one path unit is one dp at the default
        // size and two dp when drawn at 48 dp.
        return ImageVector.Builder(
            name = "FaqOutlineMdRegular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Even-odd fill paints a point when an odd number of subpaths enclose it. The ring
            // lies in one circle and is painted, the gap inside the inner circle lies in two and
            // stays clear, and the question mark lies in three and is painted.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Outer circle
                moveTo(12f, 2f)
                // Four cubic arcs of radius 10 around (12, 12). Each control point sits 10 ×
                // 0.5523 = 5.523 from its end point, which gives 17.523 and 6.477.
                curveTo(17.523f, 2f, 22f, 6.477f, 22f, 12f)
                curveTo(22f, 17.523f, 17.523f, 22f, 12f, 22f)
                curveTo(6.477f, 22f, 2f, 17.523f, 2f, 12f)
                curveTo(2f, 6.477f, 6.477f, 2f, 12f, 2f)
                close()
                // The inner circle has radius 8.5 (12 + 8.5 × 0.5523 = 16.694), which leaves a
                // ring 1.5 units wide.
                moveTo(12f, 3.5f)
                curveTo(7.306f, 3.5f, 3.5f, 7.306f, 3.5f, 12f)
                curveTo(3.5f, 16.694f, 7.306f, 20.5f, 12f, 20.5f)
                curveTo(16.694f, 20.5f, 20.5f, 16.694f, 20.5f, 12f)
                curveTo(20.5f, 7.306f, 16.694f, 3.5f, 12f, 3.5f)
                close()
                // Question mark
                moveTo(12.019f, 15.484f)
                // The dot is centred at (12.019, 16.737) with a radius of about 1.25. Its top at
                // 15.484 sits 1.25 below the stem's lower end at 14.231.
                curveTo(12.711f, 15.484f, 13.271f, 16.045f, 13.271f, 16.737f)
                curveTo(13.271f, 17.429f, 12.711f, 17.99f, 12.019f, 17.99f)
                curveTo(11.326f, 17.99f, 10.766f, 17.429f, 10.766f, 16.737f)
                curveTo(10.766f, 16.045f, 11.326f, 15.484f, 12.019f, 15.484f)
                close()
                moveTo(12.17f, 6.01f)
                curveTo(13.232f, 6.01f, 14.136f, 6.363f, 14.776f, 7.006f)
                curveTo(15.412f, 7.644f, 15.723f, 8.501f, 15.723f, 9.391f)
                curveTo(15.723f, 10.788f, 14.749f, 11.544f, 14.116f, 12.027f)
                curveTo(14.065f, 12.066f, 14.016f, 12.104f, 13.970f, 12.140f)
                curveTo(13.635f, 12.402f, 13.361f, 12.635f, 13.175f, 12.903f)
                curveTo(13.036f, 13.103f, 12.950f, 13.315f, 12.912f, 13.563f)
                curveTo(12.908f, 13.588f, 12.905f, 14.206f, 12.902f, 14.231f)
                // The flat end of the stem runs from x 12.902 to 11.142, a width of 1.76. This
                // matches the hook's thickness from 6.01 to 7.765 at its top.
                horizontalLineTo(11.142f)
                curveTo(11.143f, 14.206f, 11.146f, 13.587f, 11.148f, 13.563f)
                curveTo(11.266f, 12.075f, 12.198f, 11.299f, 12.888f, 10.759f)
                curveTo(13.295f, 10.439f, 13.564f, 10.221f, 13.727f, 10.032f)
                curveTo(13.812f, 9.933f, 13.876f, 9.832f, 13.916f, 9.721f)
                curveTo(13.956f, 9.609f, 13.968f, 9.5f, 13.968f, 9.391f)
                curveTo(13.968f, 8.908f, 13.804f, 8.515f, 13.534f, 8.244f)
                curveTo(13.269f, 7.978f, 12.835f, 7.765f, 12.17f, 7.765f)
                curveTo(11.509f, 7.765f, 10.961f, 7.926f, 10.604f, 8.189f)
                curveTo(10.449f, 8.303f, 10.307f, 8.451f, 10.206f, 8.653f)
                curveTo(10.135f, 8.795f, 10.089f, 8.956f, 10.066f, 9.141f)
                // The flat tail at the hook's left end, at y 9.141, is also 1.76 wide.
                horizontalLineTo(8.305f)
                curveTo(8.370f, 8.114f, 8.838f, 7.311f, 9.563f, 6.777f)
                curveTo(10.310f, 6.227f, 11.26f, 6.01f, 12.17f, 6.01f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
