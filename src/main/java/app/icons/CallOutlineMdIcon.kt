/*
 * Supplies a 24 by 24 dp vector image through an extension property whose getter builds it on
 * first read and then returns the stored instance. The image is one filled path made of two closed
 * contours, the second traced inside the first. The EvenOdd rule turns that inner contour into a
 * hole, so only the band between the two outlines is painted. The getter never reads its receiver,
 * so every receiver gets the same object.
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
 * File-private cache for the built image, null until the first read. Each icon file declares its
 * own private variable of this name, so the caches never share a value.
 */
private var cachedIcon: ImageVector? = null

val Defaults.CallOutlineMd: ImageVector
    get() {
        // Once the cache is filled, every read returns it directly and skips the builder and path
        // data below.
        if (cachedIcon != null) return cachedIcon!!
        // Viewport and default size are both 24, so one path unit equals one dp at default size.
        // At other sizes Compose scales all coordinates by the same ratio.
        cachedIcon = ImageVector.Builder(
            name = "CallOutlineMd",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Opaque black fill. With stroke set to null, the width, cap, join and miter values
            // below play no part in drawing.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Outer contour: cubic curves joined by short straight runs. It ends with a lineTo
                // onto its own start point, so close() adds no further edge.
                moveTo(7.06f, 1.923f)
                curveTo(7.891f, 2.485f, 8.652f, 3.404f, 9.25f, 4.393f)
                curveTo(9.855f, 5.394f, 10.346f, 6.552f, 10.585f, 7.663f)
                lineTo(10.675f, 8.081f)
                lineTo(9.467f, 9.861f)
                curveTo(9.694f, 10.316f, 10.02f, 10.793f, 10.375f, 11.243f)
                curveTo(10.838f, 11.829f, 11.302f, 12.307f, 11.54f, 12.544f)
                curveTo(11.78f, 12.785f, 12.255f, 13.25f, 12.839f, 13.712f)
                curveTo(13.286f, 14.066f, 13.761f, 14.391f, 14.215f, 14.617f)
                lineTo(16.005f, 13.373f)
                lineTo(16.435f, 13.473f)
                curveTo(17.54f, 13.728f, 18.695f, 14.224f, 19.694f, 14.833f)
                curveTo(20.681f, 15.433f, 21.601f, 16.194f, 22.162f, 17.025f)
                lineTo(22.493f, 17.516f)
                lineTo(22.222f, 18.042f)
                curveTo(21.673f, 19.107f, 20.768f, 20.273f, 19.896f, 21.176f)
                curveTo(19.287f, 21.808f, 18.408f, 22.105f, 17.538f, 21.967f)
                curveTo(13.759f, 21.368f, 10.304f, 19.168f, 7.628f, 16.444f)
                curveTo(4.966f, 13.734f, 2.776f, 10.331f, 2.132f, 6.57f)
                curveTo(1.982f, 5.692f, 2.275f, 4.797f, 2.916f, 4.178f)
                curveTo(3.817f, 3.308f, 4.98f, 2.407f, 6.044f, 1.862f)
                lineTo(6.569f, 1.592f)
                lineTo(7.06f, 1.923f)
                close()
                // Inner contour, lying wholly inside the outer one. Moving its points closer to or
                // further from the outer outline thins or thickens the painted band. If an edit
                // made it cross the outer contour, EvenOdd would paint the overlap instead of
                // cutting it out.
                moveTo(6.4f, 3.959f)
                curveTo(5.698f, 4.399f, 4.941f, 5.004f, 4.306f, 5.618f)
                curveTo(4.14f, 5.777f, 4.065f, 6.007f, 4.104f, 6.233f)
                curveTo(4.656f, 9.461f, 6.57f, 12.512f, 9.056f, 15.042f)
                curveTo(11.533f, 17.564f, 14.62f, 19.479f, 17.852f, 19.992f)
                curveTo(18.073f, 20.027f, 18.299f, 19.951f, 18.457f, 19.788f)
                curveTo(19.073f, 19.149f, 19.681f, 18.389f, 20.124f, 17.683f)
                curveTo(19.761f, 17.305f, 19.258f, 16.908f, 18.654f, 16.541f)
                curveTo(17.944f, 16.108f, 17.153f, 15.752f, 16.403f, 15.532f)
                lineTo(14.484f, 16.864f)
                lineTo(14.003f, 16.696f)
                curveTo(13.11f, 16.383f, 12.256f, 15.803f, 11.597f, 15.28f)
                curveTo(10.924f, 14.747f, 10.386f, 14.219f, 10.126f, 13.958f)
                curveTo(9.864f, 13.696f, 9.338f, 13.156f, 8.806f, 12.483f)
                curveTo(8.284f, 11.823f, 7.705f, 10.971f, 7.391f, 10.086f)
                lineTo(7.221f, 9.61f)
                lineTo(8.529f, 7.68f)
                curveTo(8.32f, 6.932f, 7.969f, 6.141f, 7.538f, 5.428f)
                curveTo(7.174f, 4.826f, 6.778f, 4.323f, 6.4f, 3.959f)
                close()
            }
        }.build()
        // The assignment just above has stored the built image, so the value read here is that
        // instance.
        return cachedIcon!!
    }
