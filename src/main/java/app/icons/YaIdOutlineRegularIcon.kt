/*
 * Builds and caches a regular-weight outline icon on the same pattern as the other getters. The
 * first call lays out the path and stores the vector in a file-private variable, and later calls
 * return it. The path uses NonZero fill, so every hole comes from a contour drawn the opposite way
 * round to the one enclosing it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

private var yaIdOutlineRegularIcon: ImageVector? = null

fun Defaults.getYaIdOutlineRegularIcon(): ImageVector {
    yaIdOutlineRegularIcon?.let { return it }
    val icon = ImageVector.Builder(
        name = "YaIdOutlineMdRegular",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // Counting a clockwise turn on screen as +1: the frame band scores -1, its interior 0, the
        // bar +1, the bowl ring +1 and the bowl's cut 0. Only areas with a nonzero score are
        // painted.
        path(
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
        ) {
            // The inner edge of the frame, drawn first and clockwise, 1.5 units inside the outer
            // edge.
            moveTo(12f, 3.5f)
            curveTo(16.004f, 3.5f, 17.911f, 4.045f, 18.936f, 5.072f)
            curveTo(19.962f, 6.1f, 20.5f, 8.009f, 20.5f, 12f)
            curveTo(20.5f, 15.991f, 19.962f, 17.9f, 18.936f, 18.928f)
            curveTo(17.911f, 19.955f, 16.004f, 20.5f, 12f, 20.5f)
            curveTo(7.991f, 20.5f, 6.085f, 19.964f, 5.062f, 18.942f)
            curveTo(4.039f, 17.92f, 3.5f, 16.015f, 3.5f, 12f)
            curveTo(3.5f, 7.985f, 4.039f, 6.08f, 5.062f, 5.058f)
            curveTo(6.085f, 4.036f, 7.991f, 3.5f, 12f, 3.5f)
            close()
            // The outer edge, at 2 and 22, is drawn counterclockwise. Reversing it would match the
            // inner edge's winding and fill the whole square.
            moveTo(22f, 12f)
            curveTo(22f, 4.033f, 19.995f, 2f, 12f, 2f)
            curveTo(4.005f, 2f, 2f, 3.991f, 2f, 12f)
            curveTo(2f, 20.009f, 4.005f, 22f, 12f, 22f)
            curveTo(19.995f, 22f, 22f, 19.967f, 22f, 12f)
            close()
            // A bar 1.5 units wide, spanning x=7.503 to 9.003, with round ends of radius 0.75
            // centred at y=8 and y=16.
            moveTo(8.253f, 7.25f)
            curveTo(8.667f, 7.25f, 9.003f, 7.586f, 9.003f, 8f)
            verticalLineTo(16f)
            curveTo(9.003f, 16.414f, 8.667f, 16.75f, 8.253f, 16.75f)
            curveTo(7.838f, 16.75f, 7.503f, 16.414f, 7.503f, 16f)
            verticalLineTo(8f)
            curveTo(7.503f, 7.586f, 7.838f, 7.25f, 8.253f, 7.25f)
            close()
            // The bowl's inner cut runs counterclockwise from x=12.345 to 15.845. It cancels the
            // +1 from the clockwise outer bowl drawn next.
            moveTo(12.345f, 8.761f)
            verticalLineTo(15.252f)
            curveTo(12.673f, 15.239f, 13.012f, 15.205f, 13.327f, 15.155f)
            curveTo(13.81f, 15.077f, 14.163f, 14.972f, 14.331f, 14.883f)
            lineTo(14.376f, 14.86f)
            curveTo(14.68f, 14.701f, 14.996f, 14.536f, 15.271f, 14.178f)
            curveTo(15.552f, 13.814f, 15.845f, 13.169f, 15.845f, 11.962f)
            curveTo(15.845f, 10.755f, 15.552f, 10.083f, 15.265f, 9.698f)
            curveTo(14.975f, 9.309f, 14.633f, 9.132f, 14.367f, 9.01f)
            curveTo(14.213f, 8.94f, 13.871f, 8.865f, 13.371f, 8.816f)
            curveTo(13.045f, 8.784f, 12.69f, 8.767f, 12.345f, 8.761f)
            close()
            // The outer bowl runs clockwise from x=10.845 to 17.345. This makes the ring 1.5 units
            // thick on both the left side (12.345 minus 10.845) and the right side (17.345 minus
            // 15.845).
            moveTo(13.517f, 7.323f)
            curveTo(14.029f, 7.373f, 14.591f, 7.463f, 14.991f, 7.646f)
            curveTo(15.337f, 7.804f, 15.953f, 8.11f, 16.468f, 8.801f)
            curveTo(16.986f, 9.496f, 17.345f, 10.502f, 17.345f, 11.962f)
            curveTo(17.345f, 13.424f, 16.985f, 14.412f, 16.46f, 15.094f)
            curveTo(15.977f, 15.72f, 15.4f, 16.019f, 15.089f, 16.18f)
            lineTo(15.028f, 16.212f)
            curveTo(14.64f, 16.415f, 14.094f, 16.551f, 13.565f, 16.636f)
            curveTo(13.018f, 16.723f, 12.41f, 16.769f, 11.858f, 16.756f)
            curveTo(11.272f, 16.743f, 10.845f, 16.258f, 10.845f, 15.714f)
            verticalLineTo(8.306f)
            curveTo(10.845f, 7.742f, 11.296f, 7.265f, 11.879f, 7.259f)
            curveTo(12.39f, 7.254f, 12.977f, 7.271f, 13.517f, 7.323f)
            close()
        }
    }.build()
    return icon.also { yaIdOutlineRegularIcon = it }
}
