/*
 * Builds a 24 by 24 dp folder outline with a plus sign at its top right and serves it through an
 * extension property on Defaults. The icon is built from two filled paths on the first read and
 * kept in the file-private cachedIcon for every later read.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import app.icons.theme.Defaults
import androidx.compose.ui.unit.Dp

public val Defaults.FolderAddOutlineMdRegular: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder(
            name = "FolderAddOutlineMdRegular",
            defaultWidth = Dp(24f),
            defaultHeight = Dp(24f),
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The plus is one contour: a bar from x 19.504 to 21.004 running from y 1 to 8.5,
                // crossed by a bar from y 4 to 5.5 running from x 16.5 to 24. Both bars are 1.5
                // units thick.
                moveTo(21.004f, 4.0f)
                verticalLineTo(1.0f)
                horizontalLineTo(19.504f)
                verticalLineTo(4.0f)
                horizontalLineTo(16.5f)
                verticalLineTo(5.5f)
                horizontalLineTo(19.504f)
                verticalLineTo(8.5f)
                horizontalLineTo(21.004f)
                verticalLineTo(5.5f)
                horizontalLineTo(24.0f)
                verticalLineTo(4.0f)
                horizontalLineTo(21.004f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The folder wall is a single contour 1.5 units thick. Its outer corners have
                // radius 4, as in the curve from (2, 7) to (6, 3), and its inner corners have
                // radius 2.5.
                moveTo(2.0f, 7.0f)
                curveTo(2.0f, 4.791f, 3.791f, 3.0f, 6.0f, 3.0f)
                horizontalLineTo(9.811f)
                // The 45 degree step from (9.811, 3) to (11.811, 5) forms the tab, and the inner
                // edge repeats it from (11.189, 6.5) back to (9.189, 4.5).
                lineTo(11.811f, 5.0f)
                // The top stops at x 14.5 and the right side at y 10.5, which leaves an opening
                // for the plus with a 2 unit gap: 16.5 − 14.5 beside it and 10.5 − 8.5 below it.
                horizontalLineTo(14.5f)
                verticalLineTo(6.5f)
                horizontalLineTo(11.189f)
                lineTo(9.189f, 4.5f)
                horizontalLineTo(6.0f)
                curveTo(4.619f, 4.5f, 3.5f, 5.619f, 3.5f, 7.0f)
                verticalLineTo(16.0f)
                curveTo(3.5f, 17.381f, 4.619f, 18.5f, 6.0f, 18.5f)
                horizontalLineTo(18.0f)
                curveTo(19.381f, 18.5f, 20.5f, 17.381f, 20.5f, 16.0f)
                verticalLineTo(10.5f)
                horizontalLineTo(22.0f)
                verticalLineTo(16.0f)
                curveTo(22.0f, 18.209f, 20.209f, 20.0f, 18.0f, 20.0f)
                horizontalLineTo(6.0f)
                curveTo(3.791f, 20.0f, 2.0f, 18.209f, 2.0f, 16.0f)
                verticalLineTo(7.0f)
                close()
            }
        }.build()
        return cachedIcon!!
    }

private var cachedIcon: ImageVector? = null
