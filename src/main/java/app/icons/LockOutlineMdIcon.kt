/*
 * Builds a 24 by 24 padlock outline for Compose. One even-odd path holds three subpaths. The first
 * is the solid silhouette of shackle plus body. The other two are the shackle's opening and the
 * body's opening, which cut the silhouette down to a frame 1.5 units wide. The vector is built on
 * the first read and kept in the file-private `icon` for later reads.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

val Defaults.LockOutlineMd: ImageVector
    get() {
        // Later reads return the cached instance; the `!!` is needed because a mutable top-level
        // `var` can't be smart-cast.
        if (icon != null) return icon!!
        icon = ImageVector.Builder(
            name = "LockOutlineMdRegular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F
        ).apply {
            // EvenOdd fill. The two inner subpaths wind the same way as the outer body,
            // so EvenOdd is what makes them cut holes.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            ) {
                // Silhouette: it rises up the shackle's left leg (x 7.002), arcs over the top at y
                // 2.002, and comes down the right leg (x 16.993). It then runs round the body,
                // which spans x 4 to 20 and y about 11.1 to 22.
                moveTo(7.002f, 11.128f)
                verticalLineTo(6.997f)
                curveTo(7.002f, 4.238f, 9.239f, 2.002f, 11.998f, 2.002f)
                curveTo(14.756f, 2.002f, 16.993f, 4.238f, 16.993f, 6.997f)
                verticalLineTo(11.127f)
                // A short curve flares the right leg out into the body's top edge; the last curve
                // of this subpath mirrors it on the left leg.
                curveTo(17.051f, 11.141f, 17.106f, 11.156f, 17.161f, 11.172f)
                curveTo(18.44f, 11.56f, 19.44f, 12.561f, 19.828f, 13.839f)
                // Both control points lie on x = 20, so the right side touches x = 20 only at y =
                // 16.5, the body's vertical middle. The curves before and after ease into the
                // corners with no straight run.
                curveTo(20.0f, 14.407f, 20.0f, 15.104f, 20.0f, 16.5f)
                curveTo(20.0f, 17.896f, 20.0f, 18.593f, 19.828f, 19.161f)
                curveTo(19.44f, 20.44f, 18.44f, 21.44f, 17.161f, 21.828f)
                curveTo(16.593f, 22.0f, 15.896f, 22.0f, 14.5f, 22.0f)
                horizontalLineTo(9.5f)
                curveTo(8.104f, 22.0f, 7.407f, 22.0f, 6.839f, 21.828f)
                curveTo(5.56f, 21.44f, 4.56f, 20.44f, 4.172f, 19.161f)
                curveTo(4.0f, 18.593f, 4.0f, 17.896f, 4.0f, 16.5f)
                curveTo(4.0f, 15.104f, 4.0f, 14.407f, 4.172f, 13.839f)
                curveTo(4.56f, 12.561f, 5.56f, 11.56f, 6.839f, 11.172f)
                curveTo(6.892f, 11.156f, 6.946f, 11.142f, 7.002f, 11.128f)
                close()
                // Shackle opening, 1.5 units inside the silhouette's shackle (8.502 against 7.002,
                // and 3.502 against 2.002). It closes at the bottom near y = 11, level with the
                // body's top edge.
                moveTo(8.502f, 6.997f)
                curveTo(8.502f, 5.067f, 10.067f, 3.502f, 11.998f, 3.502f)
                curveTo(13.928f, 3.502f, 15.493f, 5.067f, 15.493f, 6.997f)
                verticalLineTo(11.003f)
                curveTo(15.206f, 11.0f, 14.878f, 11.0f, 14.5f, 11.0f)
                horizontalLineTo(9.5f)
                curveTo(9.119f, 11.0f, 8.791f, 11.0f, 8.502f, 11.003f)
                verticalLineTo(6.997f)
                close()
                // Body opening, x 5.5 to 18.5 and y 12.5 to 20.5. That is 1.5 units inside each
                // side of the body, and the wall left between it and the shackle opening is 12.5 −
                // 11.0 = 1.5 units.
                moveTo(9.5f, 12.5f)
                horizontalLineTo(14.5f)
                curveTo(16.005f, 12.5f, 16.424f, 12.516f, 16.726f, 12.608f)
                curveTo(17.525f, 12.85f, 18.15f, 13.475f, 18.392f, 14.274f)
                curveTo(18.484f, 14.575f, 18.5f, 14.995f, 18.5f, 16.5f)
                curveTo(18.5f, 18.005f, 18.484f, 18.424f, 18.392f, 18.726f)
                curveTo(18.15f, 19.525f, 17.525f, 20.15f, 16.726f, 20.392f)
                curveTo(16.424f, 20.484f, 16.005f, 20.5f, 14.5f, 20.5f)
                horizontalLineTo(9.5f)
                curveTo(7.995f, 20.5f, 7.575f, 20.484f, 7.274f, 20.392f)
                curveTo(6.475f, 20.15f, 5.85f, 19.525f, 5.608f, 18.726f)
                curveTo(5.516f, 18.424f, 5.5f, 18.005f, 5.5f, 16.5f)
                curveTo(5.5f, 14.995f, 5.516f, 14.575f, 5.608f, 14.274f)
                curveTo(5.85f, 13.475f, 6.475f, 12.85f, 7.274f, 12.608f)
                curveTo(7.575f, 12.516f, 7.995f, 12.5f, 9.5f, 12.5f)
                close()
            }
        }.build()
        return icon!!
    }

private var icon: ImageVector? = null
