/*
 * Builds a 24 by 24 link symbol for Compose. The symbol is two hooked bands drawn as one even-odd
 * path with two closed subpaths. The vector is built on the first read and kept in the
 * file-private `icon`, and later reads return that same `ImageVector`. The getter never uses its
 * `Defaults` receiver, which only gives the property a place to hang.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

val Defaults.LinkOutlineMd: ImageVector
    get() {
        // The `!!` is needed because a mutable top-level `var` can't be smart-cast after a null
        // check.
        if (icon != null) return icon!!
        icon = ImageVector.Builder(
            name = "LinkOutlineMdRegular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            ) {
                // Lower-left band, traced as one outline 1.5 units thick. Its open end steps from
                // (5.972, 11.386) to (7.032, 12.447), which is 1.06 on each axis and so 1.5 units
                // along the diagonal.
                moveTo(14.099f, 9.782f)
                curveTo(15.965f, 11.649f, 15.965f, 14.676f, 14.099f, 16.543f)
                lineTo(10.902f, 19.739f)
                curveTo(9.068f, 21.573f, 6.095f, 21.573f, 4.261f, 19.739f)
                curveTo(2.427f, 17.905f, 2.427f, 14.932f, 4.261f, 13.098f)
                lineTo(5.972f, 11.386f)
                lineTo(7.032f, 12.447f)
                lineTo(5.321f, 14.158f)
                curveTo(4.073f, 15.406f, 4.073f, 17.43f, 5.321f, 18.679f)
                curveTo(6.57f, 19.927f, 8.593f, 19.927f, 9.842f, 18.679f)
                lineTo(13.038f, 15.482f)
                curveTo(14.319f, 14.201f, 14.319f, 12.124f, 13.038f, 10.843f)
                lineTo(12.633f, 10.437f)
                lineTo(13.693f, 9.377f)
                lineTo(14.099f, 9.782f)
                close()
                // Upper-right band: the first band turned half a turn about (12, 12). Each point
                // (x, y) reappears as (24 − x, 24 − y), so (14.099, 9.782) shows up below as
                // (9.901, 14.218).
                moveTo(13.098f, 4.261f)
                curveTo(14.932f, 2.427f, 17.905f, 2.427f, 19.739f, 4.261f)
                curveTo(21.573f, 6.095f, 21.573f, 9.068f, 19.739f, 10.902f)
                lineTo(18.028f, 12.614f)
                lineTo(16.968f, 11.554f)
                lineTo(18.679f, 9.842f)
                curveTo(19.927f, 8.593f, 19.927f, 6.57f, 18.679f, 5.321f)
                curveTo(17.43f, 4.073f, 15.406f, 4.073f, 14.158f, 5.321f)
                lineTo(10.962f, 8.517f)
                curveTo(9.681f, 9.799f, 9.681f, 11.876f, 10.962f, 13.157f)
                lineTo(11.368f, 13.562f)
                lineTo(10.307f, 14.623f)
                lineTo(9.901f, 14.218f)
                curveTo(8.035f, 12.351f, 8.035f, 9.324f, 9.901f, 7.457f)
                lineTo(13.098f, 4.261f)
                close()
            }
        }.build()
        return icon!!
    }

/**
 * Because it is private at top level, this cache is seen only in this file, so each icon file can
 * keep its own `icon` without a clash.
 */
private var icon: ImageVector? = null
