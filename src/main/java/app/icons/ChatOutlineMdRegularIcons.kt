/*
 * Builds a thinner chat-bubble outline the first time Defaults.ChatOutlineMdRegular is read and
 * caches the ImageVector in a private object, so later reads reuse it. The outer contour has the
 * heavier icon's shape, shifted up by about 0.005. The inner contour is inset by 1.5 units instead
 * of 2, so the painted band is 1.5 units wide.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import app.icons.theme.Defaults
import androidx.compose.ui.unit.Dp

val Defaults.ChatOutlineMdRegular: ImageVector
    get() {
        // Returns the cached instance when one exists. The !! stays because a var on another
        // object cannot be smart-cast.
        if (ChatOutlineMdRegularIcons.cachedIcon != null) return ChatOutlineMdRegularIcons.cachedIcon!!
        ChatOutlineMdRegularIcons.cachedIcon = ImageVector.Builder(
            name = "ChatOutlineMdRegular",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The fill type matches ChatOutlineMd's. This path relies on that rule to cut the
            // inner contour out of the outer one.
            addPath(
                pathData = PathBuilder().apply {
                    // The outer contour starts at the top of the tail and goes down it first. It
                    // then runs counterclockwise on screen around the bubble and comes back to the
                    // tail along the horizontal run to x 6.996.
                    moveTo(6.996f, 17.967f)
                    verticalLineTo(20.997f)
                    horizontalLineTo(8.237f)
                    lineTo(10.623f, 19.074f)
                    curveTo(11.512f, 18.358f, 12.619f, 17.967f, 13.76f, 17.967f)
                    horizontalLineTo(18.0f)
                    // This bottom-right corner has a radius of 4. Its handles of 2.209 are 0.5523
                    // of the radius, a cubic quarter-circle approximation.
                    curveTo(20.209f, 17.967f, 22.0f, 16.176f, 22.0f, 13.967f)
                    verticalLineTo(7.995f)
                    curveTo(22.0f, 5.786f, 20.209f, 3.995f, 18.0f, 3.995f)
                    horizontalLineTo(6.0f)
                    curveTo(3.791f, 3.995f, 2.0f, 5.786f, 2.0f, 7.995f)
                    verticalLineTo(13.967f)
                    curveTo(2.0f, 16.176f, 3.791f, 17.967f, 6.0f, 17.967f)
                    horizontalLineTo(6.996f)
                    close()
                    // The inner contour has corners of radius 2.5 (handles 1.381) and a tail edge
                    // at x 8.496, 1.5 units right of the outer 6.996. It winds in the same
                    // direction as the outer contour, so only the even-odd count, not winding,
                    // leaves it unpainted.
                    moveTo(8.496f, 18.861f)
                    lineTo(9.681f, 17.906f)
                    curveTo(10.837f, 16.975f, 12.276f, 16.467f, 13.76f, 16.467f)
                    horizontalLineTo(18.0f)
                    curveTo(19.381f, 16.467f, 20.5f, 15.348f, 20.5f, 13.967f)
                    verticalLineTo(7.995f)
                    curveTo(20.5f, 6.615f, 19.381f, 5.495f, 18.0f, 5.495f)
                    horizontalLineTo(6.0f)
                    curveTo(4.619f, 5.495f, 3.5f, 6.615f, 3.5f, 7.995f)
                    verticalLineTo(13.967f)
                    curveTo(3.5f, 15.348f, 4.619f, 16.467f, 6.0f, 16.467f)
                    horizontalLineTo(8.496f)
                    // The inner tail stops at y 18.861, well above the outer tail's bottom at
                    // 20.997, so the tip of the tail is painted solid.
                    verticalLineTo(18.861f)
                    close()
                }.nodes,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            )
        }.build()

        return ChatOutlineMdRegularIcons.cachedIcon!!
    }

@Suppress("ObjectPropertyName")
private object ChatOutlineMdRegularIcons {
    var cachedIcon: ImageVector? = null
}
