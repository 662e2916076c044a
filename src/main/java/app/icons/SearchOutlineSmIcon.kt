/*
 * Supplies a 16 by 16 dp vector image, built on first read of the extension property and then
 * returned from a file-private cache. It uses the same ring-and-bar construction as the 24-unit
 * version, on a 16-unit viewport with a thinner band.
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

val Defaults.SearchOutlineSm: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        // Viewport and default size are both 16, so one path unit equals one dp at default size.
        cachedIcon = ImageVector.Builder(
            name = "SearchOutlineSm",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Outer circle centred at (7.5, 7.5) with radius 6.5. Its arc control points lie
                // 6.5 × 0.5523 ≈ 3.59 from each end, for example 7.5 + 3.59 = 11.09.
                moveTo(7.5f, 1.0f)
                curveTo(11.09f, 1.0f, 14.0f, 3.91f, 14.0f, 7.5f)
                curveTo(14.0f, 9.024f, 13.476f, 10.427f, 12.597f, 11.535f)
                // Bar end edge from (15.531, 14.47) to (14.471, 15.53). It is about 1.06 × √2 ≈
                // 1.5 long, equal to the ring thickness.
                lineTo(15.531f, 14.47f)
                lineTo(14.471f, 15.53f)
                lineTo(11.536f, 12.596f)
                curveTo(10.427f, 13.475f, 9.025f, 14.0f, 7.5f, 14.0f)
                curveTo(3.91f, 14.0f, 1.0f, 11.09f, 1.0f, 7.5f)
                curveTo(1.0f, 3.91f, 3.91f, 1.0f, 7.5f, 1.0f)
                close()
                // Inner circle of radius 5: 5 × 0.5523 ≈ 2.761, so 7.5 − 2.761 = 4.739. This
                // leaves a band 6.5 − 5 = 1.5 units thick.
                moveTo(7.5f, 2.5f)
                curveTo(4.739f, 2.5f, 2.5f, 4.739f, 2.5f, 7.5f)
                curveTo(2.5f, 10.261f, 4.739f, 12.5f, 7.5f, 12.5f)
                curveTo(10.261f, 12.5f, 12.5f, 10.261f, 12.5f, 7.5f)
                curveTo(12.5f, 4.739f, 10.261f, 2.5f, 7.5f, 2.5f)
                close()
            }
        }.build()
        return cachedIcon!!
    }
