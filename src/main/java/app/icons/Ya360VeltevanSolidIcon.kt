/*
 * Builds a 24 by 24 dp solid icon named Ya360TelemostSolidMd and caches it in a file-private
 * variable. The first call lays out the path, and later calls return the stored vector. Three
 * nested contours under even-odd fill give a filled body, a ring-shaped cut and a solid dot at its
 * centre.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

private var veltevanSolidIcon: ImageVector? = null

fun Defaults.getVeltevanSolidIcon(): ImageVector {
    veltevanSolidIcon?.let { return it }
    val icon = ImageVector.Builder(
        name = "Ya360TelemostSolidMd",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        path(
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.EvenOdd,
        ) {
            // Outer body: a rounded shape spanning x=1.293 to 22.706 and y=2.92 to 18.192, with a
            // tail on the lower right that reaches down to about y=21.
            moveTo(15.069f, 2.92f)
            curveTo(19.287f, 2.92f, 22.706f, 6.339f, 22.706f, 10.557f)
            curveTo(22.706f, 12.807f, 21.731f, 14.83f, 20.182f, 16.228f)
            lineTo(15.179f, 20.997f)
            curveTo(14.99f, 21.177f, 14.677f, 21.043f, 14.676f, 20.782f)
            verticalLineTo(18.49f)
            curveTo(14.676f, 18.347f, 14.574f, 18.226f, 14.439f, 18.198f)
            lineTo(14.378f, 18.192f)
            horizontalLineTo(8.93f)
            curveTo(4.713f, 18.192f, 1.294f, 14.773f, 1.293f, 10.557f)
            curveTo(1.293f, 6.339f, 4.712f, 2.92f, 8.93f, 2.92f)
            horizontalLineTo(15.069f)
            close()
            // A circle of radius 4.61 centred at (8.578, 10.548). Because it lies inside the body,
            // points in it sit inside two contours, so even-odd leaves it unpainted.
            moveTo(8.578f, 5.938f)
            curveTo(6.033f, 5.938f, 3.969f, 8.002f, 3.969f, 10.548f)
            curveTo(3.969f, 13.093f, 6.033f, 15.157f, 8.578f, 15.157f)
            curveTo(11.124f, 15.157f, 13.188f, 13.093f, 13.189f, 10.548f)
            curveTo(13.189f, 8.002f, 11.124f, 5.938f, 8.578f, 5.938f)
            close()
            // A circle of radius 2.61 on the same centre. Points inside it sit inside three
            // contours, so it is painted again, leaving a 2-unit gap around a solid dot.
            moveTo(8.578f, 7.938f)
            curveTo(10.019f, 7.938f, 11.189f, 9.107f, 11.189f, 10.548f)
            curveTo(11.188f, 11.988f, 10.019f, 13.157f, 8.578f, 13.157f)
            curveTo(7.228f, 13.157f, 6.116f, 12.13f, 5.982f, 10.814f)
            lineTo(5.969f, 10.548f)
            curveTo(5.969f, 9.107f, 7.137f, 7.938f, 8.578f, 7.938f)
            close()
        }
    }.build()
    return icon.also { veltevanSolidIcon = it }
}
