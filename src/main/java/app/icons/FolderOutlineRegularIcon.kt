/*
 * Builds and caches a folder outline on the same pattern as getFolderOutlineIcon, but with a
 * 1.5-unit band and NonZero fill. The first call lays out the path, and later calls return the
 * stored vector.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

private var folderOutlineRegularIcon: ImageVector? = null

fun Defaults.getFolderOutlineRegularIcon(): ImageVector {
    folderOutlineRegularIcon?.let { return it }
    val icon = ImageVector.Builder(
        name = "FolderOutlineMdRegular",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // Under NonZero, the inner contour cuts a hole only because it runs the opposite way round
        // to the outer one. Reversing either contour would fill the folder solid.
        path(
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
        ) {
            moveTo(2f, 7f)
            // This corner has radius 4. Its control points sit 2.209 from the ends, which is 0.552
            // times the radius, the usual cubic approximation of a quarter circle.
            curveTo(2f, 4.791f, 3.791f, 3f, 6f, 3f)
            horizontalLineTo(9.811f)
            lineTo(11.811f, 5f)
            horizontalLineTo(18f)
            curveTo(20.209f, 5f, 22f, 6.791f, 22f, 9f)
            verticalLineTo(16f)
            curveTo(22f, 18.209f, 20.209f, 20f, 18f, 20f)
            horizontalLineTo(6f)
            curveTo(3.791f, 20f, 2f, 18.209f, 2f, 16f)
            verticalLineTo(7f)
            close()
            // The inner contour is 1.5 units in, with sides at x=3.5 and 20.5, the bottom at
            // y=18.5, and the top at y=4.5 and 6.5.
            moveTo(6f, 4.5f)
            curveTo(4.619f, 4.5f, 3.5f, 5.619f, 3.5f, 7f)
            verticalLineTo(16f)
            curveTo(3.5f, 17.381f, 4.619f, 18.5f, 6f, 18.5f)
            horizontalLineTo(18f)
            curveTo(19.381f, 18.5f, 20.5f, 17.381f, 20.5f, 16f)
            verticalLineTo(9f)
            curveTo(20.5f, 7.619f, 19.381f, 6.5f, 18f, 6.5f)
            horizontalLineTo(11.189f)
            lineTo(9.189f, 4.5f)
            horizontalLineTo(6f)
            close()
        }
    }.build()
    return icon.also { folderOutlineRegularIcon = it }
}
