/*
 * Builds a 24 by 24 dp folder outline as a Compose ImageVector on the first call and keeps it in a
 * file-private variable, which later calls return. One path holds an outer folder contour and an
 * inner contour inset by 2 units. The even-odd fill leaves only the band between the two contours
 * painted.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

/**
 * Null until the first build; after that it holds the vector that every call returns.
 */
private var folderOutlineIcon: ImageVector? = null

fun Defaults.getFolderOutlineIcon(): ImageVector {
    folderOutlineIcon?.let { return it }
    val icon = ImageVector.Builder(
        name = "FolderOutlineMd",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // EvenOdd paints a point only when it lies inside an odd number of contours. The area
        // inside both contours therefore stays empty, whichever way each contour winds.
        path(
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.EvenOdd,
        ) {
            // Outer contour: the top edge sits at y=3 left of x=10, then steps down at 45 degrees
            // to y=5 from x=12. The sides are at x=2 and x=22, and the bottom is at y=20.
            moveTo(10f, 3f)
            lineTo(12f, 5f)
            horizontalLineTo(16f)
            curveTo(17.864f, 5f, 18.795f, 5f, 19.53f, 5.305f)
            curveTo(20.51f, 5.711f, 21.289f, 6.49f, 21.695f, 7.47f)
            curveTo(22f, 8.205f, 22f, 9.137f, 22f, 11f)
            verticalLineTo(14f)
            curveTo(22f, 15.863f, 22f, 16.795f, 21.695f, 17.53f)
            curveTo(21.289f, 18.51f, 20.51f, 19.289f, 19.53f, 19.695f)
            curveTo(18.795f, 20f, 17.864f, 20f, 16f, 20f)
            horizontalLineTo(8f)
            curveTo(6.136f, 20f, 5.205f, 20f, 4.47f, 19.695f)
            curveTo(3.49f, 19.289f, 2.711f, 18.51f, 2.305f, 17.53f)
            curveTo(2f, 16.795f, 2f, 15.863f, 2f, 14f)
            verticalLineTo(9f)
            curveTo(2f, 7.136f, 2f, 6.205f, 2.305f, 5.47f)
            curveTo(2.711f, 4.49f, 3.49f, 3.711f, 4.47f, 3.305f)
            curveTo(5.205f, 3f, 6.136f, 3f, 8f, 3f)
            horizontalLineTo(10f)
            close()
            // The inner contour is 2 units in on every side. Its step from (9.172, 5) to (11.172,
            // 7) lies on y=x-4.172, against the outer step on y=x-7. The two lines are 2.828 apart
            // vertically, which is 2 measured across the diagonal, so the band stays 2 units thick
            // there too.
            moveTo(8f, 5f)
            curveTo(7.041f, 5f, 6.421f, 5.001f, 5.947f, 5.033f)
            curveTo(5.491f, 5.064f, 5.318f, 5.118f, 5.234f, 5.152f)
            curveTo(4.745f, 5.355f, 4.355f, 5.745f, 4.152f, 6.234f)
            curveTo(4.118f, 6.318f, 4.064f, 6.491f, 4.033f, 6.947f)
            curveTo(4.001f, 7.421f, 4f, 8.041f, 4f, 9f)
            verticalLineTo(14f)
            curveTo(4f, 14.959f, 4.001f, 15.579f, 4.033f, 16.053f)
            curveTo(4.064f, 16.509f, 4.118f, 16.682f, 4.152f, 16.766f)
            curveTo(4.355f, 17.256f, 4.745f, 17.645f, 5.234f, 17.848f)
            curveTo(5.318f, 17.882f, 5.491f, 17.936f, 5.947f, 17.967f)
            curveTo(6.421f, 17.999f, 7.041f, 18f, 8f, 18f)
            horizontalLineTo(16f)
            curveTo(16.959f, 18f, 17.579f, 17.999f, 18.053f, 17.967f)
            curveTo(18.509f, 17.936f, 18.682f, 17.882f, 18.766f, 17.848f)
            curveTo(19.256f, 17.645f, 19.645f, 17.256f, 19.848f, 16.766f)
            curveTo(19.882f, 16.682f, 19.936f, 16.509f, 19.967f, 16.053f)
            curveTo(19.999f, 15.579f, 20f, 14.959f, 20f, 14f)
            verticalLineTo(11f)
            curveTo(20f, 10.041f, 19.999f, 9.421f, 19.967f, 8.947f)
            curveTo(19.936f, 8.491f, 19.882f, 8.318f, 19.848f, 8.234f)
            curveTo(19.645f, 7.745f, 19.256f, 7.355f, 18.766f, 7.152f)
            curveTo(18.682f, 7.118f, 18.509f, 7.064f, 18.053f, 7.033f)
            curveTo(17.579f, 7.001f, 16.959f, 7f, 16f, 7f)
            horizontalLineTo(11.172f)
            lineTo(9.172f, 5f)
            horizontalLineTo(8f)
            close()
        }
    }.build()
    // Caching the vector before returning it makes the next call take the early return at the top.
    return icon.also { folderOutlineIcon = it }
}
