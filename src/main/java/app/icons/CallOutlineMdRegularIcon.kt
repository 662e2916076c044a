/*
 * Supplies a 24 by 24 dp vector image through an extension property that builds it once and then
 * reuses the stored instance. The single path holds an outer closed contour and an inner one
 * traced inside it. Under the EvenOdd rule only the band between the two outlines is painted
 * black. Any receiver yields the same object, since the getter does not use the receiver.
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
 * Private to this file, so it shares no state with the same-named caches of the other icon files.
 * Null means the image has not been built yet.
 */
private var cachedIcon: ImageVector? = null

val Defaults.CallOutlineMdRegular: ImageVector
    get() {
        // Returns the cached image on every read after the first, so the builder and path data
        // below are not rerun.
        if (cachedIcon != null) return cachedIcon!!
        // Same 24-unit viewport and 24 dp default size as the other medium icons, giving one path
        // unit per dp at default size. The name given here is stored on the resulting ImageVector.
        cachedIcon = ImageVector.Builder(
            name = "CallOutlineMdRegular",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // This icon uses EvenOdd, not NonZero. The inner contour leaves a hole whichever
            // direction it winds, since it lies wholly inside the outer one.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Outer contour. Its extreme points sit exactly on 2.0, at the top point (6.389,
                // 2.0), and on 22.0, at the right point (22.0, 17.606). That leaves a two-unit
                // margin inside the 24-unit viewport on those sides. The final lineTo returns to
                // the start point before close().
                moveTo(13.884f, 14.764f)
                curveTo(13.438f, 14.542f, 12.973f, 14.225f, 12.535f, 13.878f)
                curveTo(11.962f, 13.424f, 11.497f, 12.969f, 11.261f, 12.733f)
                curveTo(11.028f, 12.501f, 10.573f, 12.032f, 10.119f, 11.458f)
                curveTo(9.771f, 11.017f, 9.452f, 10.55f, 9.229f, 10.104f)
                lineTo(10.413f, 8.359f)
                lineTo(10.325f, 7.949f)
                curveTo(10.09f, 6.861f, 9.609f, 5.726f, 9.016f, 4.745f)
                curveTo(8.43f, 3.776f, 7.684f, 2.874f, 6.869f, 2.324f)
                lineTo(6.389f, 2.0f)
                lineTo(5.873f, 2.264f)
                curveTo(4.83f, 2.798f, 3.69f, 3.682f, 2.806f, 4.535f)
                curveTo(2.178f, 5.141f, 1.891f, 6.018f, 2.038f, 6.878f)
                curveTo(2.669f, 10.564f, 4.817f, 13.899f, 7.426f, 16.555f)
                curveTo(10.05f, 19.224f, 13.437f, 21.38f, 17.142f, 21.967f)
                curveTo(17.995f, 22.103f, 18.856f, 21.812f, 19.454f, 21.193f)
                curveTo(20.308f, 20.308f, 21.196f, 19.165f, 21.734f, 18.122f)
                lineTo(22.0f, 17.606f)
                lineTo(21.675f, 17.124f)
                curveTo(21.125f, 16.31f, 20.223f, 15.564f, 19.256f, 14.976f)
                curveTo(18.276f, 14.38f, 17.144f, 13.893f, 16.061f, 13.644f)
                lineTo(15.639f, 13.546f)
                lineTo(13.884f, 14.764f)
                close()
                // Inner contour, starting at (15.945, 15.16), just below and to the right of the
                // outer start at (13.884, 14.764). Every inner point must stay inside the outer
                // outline for EvenOdd to cut this shape out rather than paint it.
                moveTo(15.945f, 15.16f)
                lineTo(14.01f, 16.502f)
                lineTo(13.216f, 16.107f)
                curveTo(12.645f, 15.823f, 12.089f, 15.438f, 11.603f, 15.053f)
                curveTo(10.964f, 14.547f, 10.451f, 14.044f, 10.201f, 13.794f)
                curveTo(9.949f, 13.543f, 9.448f, 13.028f, 8.943f, 12.388f)
                curveTo(8.558f, 11.901f, 8.172f, 11.344f, 7.887f, 10.775f)
                lineTo(7.494f, 9.989f)
                lineTo(8.809f, 8.051f)
                curveTo(8.599f, 7.211f, 8.213f, 6.316f, 7.733f, 5.521f)
                curveTo(7.283f, 4.778f, 6.771f, 4.155f, 6.276f, 3.751f)
                curveTo(5.47f, 4.212f, 4.576f, 4.912f, 3.848f, 5.614f)
                curveTo(3.577f, 5.876f, 3.453f, 6.254f, 3.516f, 6.625f)
                curveTo(4.079f, 9.911f, 6.019f, 12.982f, 8.496f, 15.503f)
                curveTo(10.971f, 18.021f, 14.082f, 19.963f, 17.377f, 20.486f)
                curveTo(17.744f, 20.544f, 18.116f, 20.419f, 18.375f, 20.151f)
                curveTo(19.079f, 19.421f, 19.783f, 18.524f, 20.247f, 17.716f)
                curveTo(19.843f, 17.222f, 19.22f, 16.71f, 18.476f, 16.257f)
                curveTo(17.682f, 15.774f, 16.787f, 15.382f, 15.945f, 15.16f)
                close()
            }
        }.build()
        // The assignment above has just stored the built image, so this returns that same
        // instance.
        return cachedIcon!!
    }
