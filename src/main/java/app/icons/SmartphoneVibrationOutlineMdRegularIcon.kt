/*
 * Builds a 24 by 24 image of a phone outline flanked by two zigzag lines once, and caches it in a
 * file-private variable so later reads reuse it. One black path carries five closed subpaths: the
 * phone's outer edge, its inner edge, a left zigzag, a right zigzag and a small bar near the top.
 * The outline depends on NonZero cancelling the oppositely wound inner edge, and the bar depends
 * on the same rule to show inside that hole.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

private var cachedIcon: ImageVector? = null

val Defaults.SmartphoneVibrationOutlineMdRegular: ImageVector
    get() {
        // Returns the cached image if an earlier read already built it.
        cachedIcon?.let {
            return it
        }
        val icon = ImageVector.Builder(
            name = "SmartphoneVibrationOutlineMdRegular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Outer body: rounded rectangle from (6, 2) to (18, 22) with radius-3 corners
                // (control offset 1.657 = 0.5523 × 3). It runs clockwise on screen, across the top
                // to the right and then down.
                moveTo(15f, 2f)
                curveTo(16.657f, 2f, 18f, 3.343f, 18f, 5f)
                verticalLineTo(19f)
                curveTo(18f, 20.657f, 16.657f, 22f, 15f, 22f)
                horizontalLineTo(9f)
                curveTo(7.343f, 22f, 6f, 20.657f, 6f, 19f)
                verticalLineTo(5f)
                curveTo(6f, 3.343f, 7.343f, 2f, 9f, 2f)
                horizontalLineTo(15f)
                close()
                // Inner edge, 1.5 units in with radius-1.5 corners (offset 0.828). It runs the
                // other way round, down the left side first. Its winding cancels the outer edge's,
                // so the inside stays empty; reversing it would fill the body solid.
                moveTo(9f, 3.5f)
                curveTo(8.172f, 3.5f, 7.5f, 4.172f, 7.5f, 5f)
                verticalLineTo(19f)
                curveTo(7.5f, 19.828f, 8.172f, 20.5f, 9f, 20.5f)
                horizontalLineTo(15f)
                curveTo(15.828f, 20.5f, 16.5f, 19.828f, 16.5f, 19f)
                verticalLineTo(5f)
                curveTo(16.5f, 4.172f, 15.828f, 3.5f, 15f, 3.5f)
                horizontalLineTo(9f)
                close()
                // Left zigzag: a closed strip spanning x 2.17 to 4.83, whose corners bend at y
                // 9.895, 12 and 14.106.
                moveTo(4.678f, 9.573f)
                lineTo(4.83f, 9.895f)
                lineTo(4.678f, 10.217f)
                lineTo(3.83f, 12f)
                lineTo(4.678f, 13.783f)
                lineTo(4.83f, 14.106f)
                lineTo(4.678f, 14.427f)
                lineTo(3.678f, 16.532f)
                lineTo(2.323f, 15.889f)
                lineTo(3.17f, 14.106f)
                lineTo(2.323f, 12.322f)
                lineTo(2.17f, 12f)
                lineTo(2.323f, 11.678f)
                lineTo(3.17f, 9.895f)
                lineTo(2.323f, 8.111f)
                lineTo(3.678f, 7.468f)
                lineTo(4.678f, 9.573f)
                close()
                // The right zigzag mirrors the left one about x 12; for example, 4.678 on the left
                // pairs with 19.323 on the right (24 − 4.678 ≈ 19.322).
                moveTo(21.678f, 8.111f)
                lineTo(20.83f, 9.895f)
                lineTo(21.678f, 11.678f)
                lineTo(21.83f, 12f)
                lineTo(21.678f, 12.322f)
                lineTo(20.83f, 14.106f)
                lineTo(21.678f, 15.889f)
                lineTo(20.323f, 16.532f)
                lineTo(19.323f, 14.427f)
                lineTo(19.17f, 14.106f)
                lineTo(19.323f, 13.783f)
                lineTo(20.17f, 12f)
                lineTo(19.323f, 10.217f)
                lineTo(19.17f, 9.895f)
                lineTo(19.323f, 9.573f)
                lineTo(20.323f, 7.468f)
                lineTo(21.678f, 8.111f)
                close()
                // Bar from (10, 4.935) to (14, 6.435). It sits inside the hole, where the outer
                // and inner windings sum to zero, so it is filled whichever direction it runs.
                moveTo(14f, 4.935f)
                verticalLineTo(6.435f)
                horizontalLineTo(10f)
                verticalLineTo(4.935f)
                horizontalLineTo(14f)
                close()
            }
        }.build()

        // Stored before returning so that the next read takes the early return.
        cachedIcon = icon
        return icon
    }
