/*
 * Builds a 16 by 16 downward chevron the first time Defaults.ChevronBottomOutlineSmRegular is read
 * and caches the ImageVector in a private object for reuse. The shape is one closed six-point
 * polygon: a V-shaped band whose point is at x 8. With a single simple contour, the even-odd
 * setting gives the same result a non-zero fill would.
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

val Defaults.ChevronBottomOutlineSmRegular: ImageVector
    get() {
        // The defaults use 16 dp for a 16-unit viewport, so one path unit equals one dp at the
        // default size.
        if (ChevronBottomOutlineSmRegularIcons.cachedIcon != null) return ChevronBottomOutlineSmRegularIcons.cachedIcon!!
        ChevronBottomOutlineSmRegularIcons.cachedIcon = ImageVector.Builder(
            name = "ChevronBottomOutlineSmRegular",
            defaultWidth = Dp(16.0f),
            defaultHeight = Dp(16.0f),
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(1.0f, 6.286f)
                    lineTo(1.0f, 4.383f)
                    // The upper edge of the band bottoms out here. The lower edge below it, at y
                    // 11.803, is about 1.9 units lower, the same gap as at the ends (4.383 to
                    // 6.286).
                    lineTo(8.0f, 9.901f)
                    lineTo(15.0f, 4.371f)
                    verticalLineTo(6.273f)
                    lineTo(8.0f, 11.803f)
                    lineTo(1.0f, 6.286f)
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

        return ChevronBottomOutlineSmRegularIcons.cachedIcon!!
    }

@Suppress("ObjectPropertyName")
private object ChevronBottomOutlineSmRegularIcons {
    var cachedIcon: ImageVector? = null
}
