/*
 * Builds a 24 by 24 check-in-a-ring icon the first time Defaults.SuccessOutlineMd is read and
 * caches the ImageVector in a private object. One even-odd path holds three contours: a circle of
 * radius 10, a circle of radius 8, and a check mark. A point in the ring crosses one boundary and
 * is painted. A point inside the small circle crosses two and stays clear. A point in the check
 * crosses three and is painted again.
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

val Defaults.SuccessOutlineMd: ImageVector
    get() {
        // Returns the stored vector if present. The !! is needed because a var on another object
        // cannot be smart-cast.
        if (SuccessOutlineMdIcons.cachedIcon != null) return SuccessOutlineMdIcons.cachedIcon!!
        SuccessOutlineMdIcons.cachedIcon = ImageVector.Builder(
            name = "SuccessOutlineMd",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(12.0f, 2.0f)
                    // Each of the eight segments spans 45 degrees. The handle length of 2.652
                    // (14.652 minus 12) is 0.2652 times the radius of 10, the cubic approximation
                    // for an eighth of a circle.
                    curveTo(14.652f, 2.0f, 17.196f, 3.053f, 19.071f, 4.929f)
                    curveTo(20.947f, 6.804f, 22.0f, 9.348f, 22.0f, 12.0f)
                    curveTo(22.0f, 14.652f, 20.947f, 17.196f, 19.071f, 19.071f)
                    curveTo(17.196f, 20.947f, 14.652f, 22.0f, 12.0f, 22.0f)
                    curveTo(9.348f, 22.0f, 6.804f, 20.947f, 4.929f, 19.071f)
                    curveTo(3.053f, 17.196f, 2.0f, 14.652f, 2.0f, 12.0f)
                    curveTo(2.0f, 9.348f, 3.053f, 6.804f, 4.929f, 4.929f)
                    curveTo(6.804f, 3.053f, 9.348f, 2.0f, 12.0f, 2.0f)
                    close()
                    // The inner circle of radius 8 uses handles of 2.122, again 0.2652 of its
                    // radius.
                    moveTo(12.0f, 4.0f)
                    curveTo(9.878f, 4.0f, 7.843f, 4.842f, 6.343f, 6.343f)
                    curveTo(4.842f, 7.843f, 4.0f, 9.878f, 4.0f, 12.0f)
                    curveTo(4.0f, 14.122f, 4.842f, 16.157f, 6.343f, 17.657f)
                    curveTo(7.843f, 19.157f, 9.878f, 20.0f, 12.0f, 20.0f)
                    curveTo(14.122f, 20.0f, 16.157f, 19.157f, 17.657f, 17.657f)
                    curveTo(19.157f, 16.157f, 20.0f, 14.122f, 20.0f, 12.0f)
                    curveTo(20.0f, 9.878f, 19.157f, 7.843f, 17.657f, 6.343f)
                    curveTo(16.157f, 4.842f, 14.122f, 4.0f, 12.0f, 4.0f)
                    close()
                    // Every check vertex lies within 6 units of the centre; for example, (17.5,
                    // 10) is about 5.85 away. So the whole check sits inside the clear inner
                    // circle.
                    moveTo(17.5f, 10.0f)
                    lineTo(11.0f, 16.5f)
                    lineTo(6.5f, 12.0f)
                    lineTo(8.0f, 10.5f)
                    lineTo(11.011f, 13.5f)
                    lineTo(16.0f, 8.5f)
                    lineTo(17.5f, 10.0f)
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

        return SuccessOutlineMdIcons.cachedIcon!!
    }

@Suppress("ObjectPropertyName")
private object SuccessOutlineMdIcons {
    var cachedIcon: ImageVector? = null
}
