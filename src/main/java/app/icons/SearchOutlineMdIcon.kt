/*
 * Supplies a 24 by 24 dp vector image, built on first read of the extension property and then
 * returned from a file-private cache. Its one EvenOdd path is an outer ring with a straight
 * diagonal bar, plus an inner circle that becomes the hole.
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

val Defaults.SearchOutlineMd: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder(
            name = "SearchOutlineMd",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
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
                // Outer circle centred at (10.5, 10.5) with radius 8.5, drawn as cubic quarter
                // arcs. Each arc's control points sit 0.5523 of the radius from its ends: 8.5 ×
                // 0.5523 ≈ 4.694, so 10.5 + 4.694 = 15.194.
                moveTo(10.5f, 2.0f)
                curveTo(15.194f, 2.0f, 19.0f, 5.806f, 19.0f, 10.5f)
                curveTo(19.0f, 12.487f, 18.318f, 14.314f, 17.176f, 15.762f)
                // The bar's end edge runs from (22.003, 20.589) to (20.589, 22.003). That is about
                // 1.414 × √2 ≈ 2.0 long, matching the ring's thickness.
                lineTo(22.003f, 20.589f)
                lineTo(20.589f, 22.003f)
                lineTo(15.762f, 17.176f)
                curveTo(14.314f, 18.318f, 12.487f, 19.0f, 10.5f, 19.0f)
                curveTo(5.806f, 19.0f, 2.0f, 15.194f, 2.0f, 10.5f)
                curveTo(2.0f, 5.806f, 5.806f, 2.0f, 10.5f, 2.0f)
                close()
                // Inner circle of radius 6.5 about the same centre: 6.5 × 0.5523 ≈ 3.59, so 10.5 −
                // 3.59 = 6.91. This leaves a ring 8.5 − 6.5 = 2 units thick.
                moveTo(10.5f, 4.0f)
                curveTo(6.91f, 4.0f, 4.0f, 6.91f, 4.0f, 10.5f)
                curveTo(4.0f, 14.09f, 6.91f, 17.0f, 10.5f, 17.0f)
                curveTo(14.09f, 17.0f, 17.0f, 14.09f, 17.0f, 10.5f)
                curveTo(17.0f, 6.91f, 14.09f, 4.0f, 10.5f, 4.0f)
                close()
            }
        }.build()
        return cachedIcon!!
    }
