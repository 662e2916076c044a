/*
 * Builds a 24 by 24 filled disc with a check cut out of it the first time Defaults.SuccessSolidMd
 * is read, caching the ImageVector in a private object. Its path has just two contours: the
 * radius-10 circle and the check. Under the even-odd rule, points in the check cross two
 * boundaries and stay unpainted, so the background shows through.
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

val Defaults.SuccessSolidMd: ImageVector
    get() {
        // A stored vector is returned at once. The !! remains because a var on another object
        // cannot be smart-cast.
        if (SuccessSolidMdIcons.cachedIcon != null) return SuccessSolidMdIcons.cachedIcon!!
        SuccessSolidMdIcons.cachedIcon = ImageVector.Builder(
            name = "SuccessSolidMd",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(12.0f, 2.0f)
                    // Uses the same eight 45-degree segments as the outline icon, with handles
                    // 2.652 long for a radius of 10.
                    curveTo(14.652f, 2.0f, 17.196f, 3.053f, 19.071f, 4.929f)
                    curveTo(20.947f, 6.804f, 22.0f, 9.348f, 22.0f, 12.0f)
                    curveTo(22.0f, 14.652f, 20.947f, 17.196f, 19.071f, 19.071f)
                    curveTo(17.196f, 20.947f, 14.652f, 22.0f, 12.0f, 22.0f)
                    curveTo(9.348f, 22.0f, 6.804f, 20.947f, 4.929f, 19.071f)
                    curveTo(3.053f, 17.196f, 2.0f, 14.652f, 2.0f, 12.0f)
                    curveTo(2.0f, 9.348f, 3.053f, 6.804f, 4.929f, 4.929f)
                    curveTo(6.804f, 3.053f, 9.348f, 2.0f, 12.0f, 2.0f)
                    close()
                    // These are the outline icon's six check vertices, listed in reverse order.
                    // Direction does not change an even-odd result, so either order fills the
                    // same.
                    moveTo(11.011f, 13.5f)
                    lineTo(8.0f, 10.5f)
                    lineTo(6.5f, 12.0f)
                    lineTo(11.0f, 16.5f)
                    lineTo(17.5f, 10.0f)
                    lineTo(16.0f, 8.5f)
                    lineTo(11.011f, 13.5f)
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

        return SuccessSolidMdIcons.cachedIcon!!
    }

@Suppress("ObjectPropertyName")
private object SuccessSolidMdIcons {
    var cachedIcon: ImageVector? = null
}
