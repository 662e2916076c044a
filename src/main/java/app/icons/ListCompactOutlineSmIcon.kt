/*
 * Builds a 24 by 24 list glyph for Compose. It shows one full rounded row in the middle, between
 * the cut-off edges of a row above and a row below. All four subpaths share one even-odd path. The
 * builder runs only on the first read, and the result is kept in the file-private `icon` for later
 * reads.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

public val Defaults.ListCompactOutlineSm: ImageVector
    get() {
        // Later reads return the cached instance. The `!!` is needed because a mutable top-level
        // `var` can't be smart-cast.
        if (icon != null) return icon!!
        icon = ImageVector.Builder(
            name = "ListCompactOutlineSmRegular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            ) {
                // Bottom row edge: a band 1.5 units thick, from y 18.25 to 19.75. Its ends turn
                // down into legs that stop flat at y = 22, as if the row were clipped there.
                moveTo(17.0f, 18.25f)
                curveTo(18.519f, 18.25f, 19.75f, 19.481f, 19.75f, 21.0f)
                verticalLineTo(22.0f)
                horizontalLineTo(18.25f)
                verticalLineTo(21.0f)
                curveTo(18.25f, 20.31f, 17.69f, 19.75f, 17.0f, 19.75f)
                horizontalLineTo(7.0f)
                curveTo(6.31f, 19.75f, 5.75f, 20.31f, 5.75f, 21.0f)
                verticalLineTo(22.0f)
                horizontalLineTo(4.25f)
                verticalLineTo(21.0f)
                curveTo(4.25f, 19.481f, 5.481f, 18.25f, 7.0f, 18.25f)
                horizontalLineTo(17.0f)
                close()
                // Outer outline of the middle row, spanning x 4 to 20 and y 8.5 to 15.5. Its
                // corners have radius 3 (17 to 20).
                moveTo(17.0f, 8.5f)
                curveTo(18.657f, 8.5f, 20.0f, 9.843f, 20.0f, 11.5f)
                verticalLineTo(12.5f)
                curveTo(20.0f, 14.157f, 18.657f, 15.5f, 17.0f, 15.5f)
                horizontalLineTo(7.0f)
                curveTo(5.343f, 15.5f, 4.0f, 14.157f, 4.0f, 12.5f)
                verticalLineTo(11.5f)
                curveTo(4.0f, 9.843f, 5.343f, 8.5f, 7.0f, 8.5f)
                horizontalLineTo(17.0f)
                close()
                // Inner outline of the middle row, inset by 1.5 on every side with corner radius
                // 1.5 (17 to 18.5). It lies inside the outer outline, so even-odd filling leaves
                // it empty and the row draws as a frame 1.5 units wide.
                moveTo(7.0f, 10.0f)
                curveTo(6.172f, 10.0f, 5.5f, 10.672f, 5.5f, 11.5f)
                verticalLineTo(12.5f)
                curveTo(5.5f, 13.328f, 6.172f, 14.0f, 7.0f, 14.0f)
                horizontalLineTo(17.0f)
                curveTo(17.828f, 14.0f, 18.5f, 13.328f, 18.5f, 12.5f)
                verticalLineTo(11.5f)
                curveTo(18.5f, 10.672f, 17.828f, 10.0f, 17.0f, 10.0f)
                horizontalLineTo(7.0f)
                close()
                // Top row edge: the bottom band mirrored about y = 12. The band runs from y 4.25
                // to 5.75, and its legs rise to y = 2, matching 22 at the bottom.
                moveTo(5.75f, 3.0f)
                curveTo(5.75f, 3.69f, 6.31f, 4.25f, 7.0f, 4.25f)
                horizontalLineTo(17.0f)
                curveTo(17.69f, 4.25f, 18.25f, 3.69f, 18.25f, 3.0f)
                verticalLineTo(2.0f)
                horizontalLineTo(19.75f)
                verticalLineTo(3.0f)
                curveTo(19.75f, 4.519f, 18.519f, 5.75f, 17.0f, 5.75f)
                horizontalLineTo(7.0f)
                curveTo(5.481f, 5.75f, 4.25f, 4.519f, 4.25f, 3.0f)
                verticalLineTo(2.0f)
                horizontalLineTo(5.75f)
                verticalLineTo(3.0f)
                close()
            }
        }.build()
        return icon!!
    }

private var icon: ImageVector? = null
