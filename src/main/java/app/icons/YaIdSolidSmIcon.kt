/*
 * Builds a 16 by 16 dp icon on first read and caches it in a private variable for later reads. One
 * black non-zero path draws a rounded square and uses winding direction to cut shapes out of it.
 * Subpaths that run the opposite way become holes, and a subpath inside a hole that runs the same
 * way as the outline is filled again.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

public val Defaults.YaIdSolidSm: ImageVector
    get() {
        // Returns the cached vector; the !! is needed because a mutable top-level var cannot be
        // smart cast.
        if (_YaIdSolidSm != null) {
            return _YaIdSolidSm!!
        }
        _YaIdSolidSm = Builder(
            name = "YaIdSolidSm", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp,
            viewportWidth = 16.0f, viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth
                = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = NonZero
            ) {
                // The outline is a rounded square spanning 1 to 15 on both axes, running clockwise
                // on screen from (8, 1).
                moveTo(8.0f, 1.0f)
                curveTo(13.597f, 1.0f, 15.0f, 2.423f, 15.0f, 8.0f)
                curveTo(15.0f, 13.577f, 13.597f, 15.0f, 8.0f, 15.0f)
                curveTo(2.403f, 15.0f, 1.0f, 13.606f, 1.0f, 8.0f)
                curveTo(1.0f, 2.394f, 2.403f, 1.0f, 8.0f, 1.0f)
                close()
                // This subpath runs counterclockwise: left, down, then back up along the right
                // side. The winding is +1 − 1 = 0, so this region becomes a hole.
                moveTo(7.979f, 4.515f)
                lineTo(7.3f, 4.534f)
                verticalLineTo(11.453f)
                lineTo(7.953f, 11.498f)
                curveTo(8.376f, 11.527f, 8.859f, 11.5f, 9.293f, 11.439f)
                curveTo(9.708f, 11.379f, 10.162f, 11.276f, 10.484f, 11.107f)
                curveTo(10.686f, 11.002f, 11.156f, 10.778f, 11.544f, 10.275f)
                curveTo(11.94f, 9.762f, 12.2f, 9.03f, 12.2f, 7.978f)
                curveTo(12.2f, 6.926f, 11.941f, 6.183f, 11.552f, 5.66f)
                curveTo(11.165f, 5.141f, 10.701f, 4.912f, 10.45f, 4.797f)
                curveTo(10.114f, 4.643f, 9.642f, 4.578f, 9.243f, 4.545f)
                curveTo(8.815f, 4.509f, 8.355f, 4.504f, 7.979f, 4.515f)
                close()
                // This rectangle spans x 4.75 to 6.15 and y 4.5 to 11.5, so it is 1.4 by 7. It
                // runs counterclockwise, so it is also a hole.
                moveTo(4.75f, 11.5f)
                horizontalLineTo(6.15f)
                verticalLineTo(4.5f)
                horizontalLineTo(4.75f)
                verticalLineTo(11.5f)
                close()
                // This subpath is clockwise and lies inside the hole above, so the winding is +1 −
                // 1 + 1 = +1 and the island fills again. Only a strip stays empty around it, 1.4
                // wide on the left side (7.3 to 8.7).
                moveTo(9.127f, 5.94f)
                curveTo(9.523f, 5.973f, 9.775f, 6.028f, 9.867f, 6.07f)
                curveTo(10.044f, 6.151f, 10.252f, 6.26f, 10.429f, 6.497f)
                curveTo(10.603f, 6.731f, 10.8f, 7.163f, 10.8f, 7.978f)
                curveTo(10.8f, 8.792f, 10.602f, 9.203f, 10.435f, 9.421f)
                curveTo(10.259f, 9.649f, 10.058f, 9.749f, 9.833f, 9.867f)
                curveTo(9.729f, 9.922f, 9.469f, 9.999f, 9.095f, 10.053f)
                curveTo(8.965f, 10.071f, 8.832f, 10.083f, 8.7f, 10.093f)
                verticalLineTo(5.916f)
                curveTo(8.844f, 5.921f, 8.988f, 5.929f, 9.127f, 5.94f)
                close()
            }
        }.build()
        return _YaIdSolidSm!!
    }

private var _YaIdSolidSm: ImageVector? = null
