/*
 * Builds a 24 by 24 speech-bubble outline as a Compose ImageVector the first time
 * Defaults.ChatOutlineMd is read, stores it in a private holder object, and returns that same
 * instance on every later read. The single path has two contours: an outer bubble with a tail at
 * its lower left, and an inner bubble inset by 2 units. The even-odd fill paints only the 2-unit
 * band between them.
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

val Defaults.ChatOutlineMd: ImageVector
    get() {
        // The !! is needed because cachedIcon is a mutable property of another object, so Kotlin
        // cannot smart-cast it after the null check.
        if (ChatOutlineMdIcons.cachedIcon != null) return ChatOutlineMdIcons.cachedIcon!!
        ChatOutlineMdIcons.cachedIcon = ImageVector.Builder(
            name = "ChatOutlineMd",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(18.0f, 4.0f)
                    // This top-right corner has a radius of 4. Its control handles sit 2.209 units
                    // from the arc ends, about 0.5523 times the radius, the usual cubic
                    // approximation of a quarter circle.
                    curveTo(20.209f, 4.0f, 22.0f, 5.791f, 22.0f, 8.0f)
                    verticalLineTo(13.972f)
                    lineTo(21.995f, 14.178f)
                    curveTo(21.892f, 16.223f, 20.251f, 17.863f, 18.206f, 17.967f)
                    lineTo(18.0f, 17.972f)
                    horizontalLineTo(13.76f)
                    lineTo(13.547f, 17.977f)
                    curveTo(12.481f, 18.022f, 11.456f, 18.408f, 10.623f, 19.079f)
                    // The tail drops to y 21.001 and spans x 6.996 to 8.237 before climbing back
                    // to the bubble's bottom edge at 17.972.
                    lineTo(8.237f, 21.001f)
                    horizontalLineTo(6.996f)
                    verticalLineTo(17.972f)
                    horizontalLineTo(6.0f)
                    lineTo(5.794f, 17.967f)
                    curveTo(3.749f, 17.863f, 2.109f, 16.223f, 2.005f, 14.178f)
                    lineTo(2.0f, 13.972f)
                    verticalLineTo(8.0f)
                    curveTo(2.0f, 5.791f, 3.791f, 4.0f, 6.0f, 4.0f)
                    horizontalLineTo(18.0f)
                    close()
                    // The inner contour runs inside the outer one with corners of radius 2
                    // (handles 1.105 long). Its tail edge at x 8.996 is 2 units right of the outer
                    // 6.996, so the band keeps the same width around the tail.
                    moveTo(6.0f, 6.0f)
                    curveTo(4.895f, 6.0f, 4.0f, 6.895f, 4.0f, 8.0f)
                    verticalLineTo(13.972f)
                    curveTo(4.0f, 15.076f, 4.895f, 15.972f, 6.0f, 15.972f)
                    horizontalLineTo(8.996f)
                    verticalLineTo(17.821f)
                    lineTo(9.368f, 17.521f)
                    curveTo(10.612f, 16.519f, 12.162f, 15.972f, 13.76f, 15.972f)
                    horizontalLineTo(18.0f)
                    curveTo(19.105f, 15.972f, 20.0f, 15.076f, 20.0f, 13.972f)
                    verticalLineTo(8.0f)
                    curveTo(20.0f, 6.895f, 19.105f, 6.0f, 18.0f, 6.0f)
                    horizontalLineTo(6.0f)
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

        return ChatOutlineMdIcons.cachedIcon!!
    }

@Suppress("ObjectPropertyName")
private object ChatOutlineMdIcons {
    var cachedIcon: ImageVector? = null
}
