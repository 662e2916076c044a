/*
 * Draws a 24 by 24 glyph of a ring holding an upright tapered bar above a dot, and exposes it
 * through an extension property on Defaults. It builds the glyph on the first read and reuses the
 * file-private cachedIcon afterwards.
 */
package app.icons

import app.icons.theme.Defaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.Dp

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

public val Defaults.WarningOutline: ImageVector
    get() {
        val cached = cachedIcon
        if(cached != null) return cached

        val current = ImageVector.Builder(
            name = "WarningOutlineMd",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // NonZero fill depends on direction. The outer circle (radius 10) runs clockwise on
            // screen and the inner circle (radius 8) runs the other way, so their windings sum to
            // 0 and only the 2-unit band between them fills.
            path(
                fill = SolidColor(Color(0xff000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(12.0f, 2.0f)
                curveTo(17.523f, 2.0f, 22.0f, 6.477f, 22.0f, 12.0f)
                curveTo(22.0f, 17.523f, 17.523f, 22.0f, 12.0f, 22.0f)
                curveTo(6.477f, 22.0f, 2.0f, 17.523f, 2.0f, 12.0f)
                curveTo(2.0f, 6.477f, 6.477f, 2.0f, 12.0f, 2.0f)
                close()
                moveTo(12.0f, 4.0f)
                curveTo(7.582f, 4.0f, 4.0f, 7.582f, 4.0f, 12.0f)
                curveTo(4.0f, 16.418f, 7.582f, 20.0f, 12.0f, 20.0f)
                curveTo(16.418f, 20.0f, 20.0f, 16.418f, 20.0f, 12.0f)
                curveTo(20.0f, 7.582f, 16.418f, 4.0f, 12.0f, 4.0f)
                close()
                // The dot (radius 1.5, centred at 12, 17) and the bar below both run clockwise,
                // giving a winding of +1 -1 +1 = 1 inside the hole, so they fill; reversing either
                // one would cancel it to 0.
                moveTo(12.0f, 15.5f)
                curveTo(12.828f, 15.5f, 13.5f, 16.172f, 13.5f, 17.0f)
                curveTo(13.5f, 17.828f, 12.828f, 18.5f, 12.0f, 18.5f)
                curveTo(11.172f, 18.5f, 10.5f, 17.828f, 10.5f, 17.0f)
                curveTo(10.5f, 16.172f, 11.172f, 15.5f, 12.0f, 15.5f)
                close()
                // The bar tapers from 2.5 units wide at y 6 (x 10.75 to 13.25) to 2 units wide at
                // y 14.
                moveTo(13.0f, 14.0f)
                horizontalLineTo(11.0f)
                lineTo(10.75f, 6.0f)
                horizontalLineTo(13.25f)
                lineTo(13.0f, 14.0f)
                close()
            }
        }.build()

        cachedIcon = current
        return current
    }
