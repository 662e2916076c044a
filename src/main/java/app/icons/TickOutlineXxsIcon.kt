/*
 * Builds an 8 by 8 vector icon on first access and caches it in a file-private variable for later
 * reads of the Defaults extension property. Its path is one closed six-point polygon that never
 * crosses itself, so even-odd filling paints the whole polygon.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import app.icons.theme.Defaults
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.unit.Dp

// Built once on first access, then reused.
private var cachedIcon: ImageVector? = null

val Defaults.TickOutlineXxs: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "TickOutlineXxs",
            defaultWidth = Dp(8.0f),
            defaultHeight = Dp(8.0f),
            viewportWidth = 8.0f,
            viewportHeight = 8.0f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Each arm is 1.5 units thick. The step from (0.8262, 3.9121) to (1.8867,
                    // 2.8516) moves 1.0605 on both axes, and the two vertices at x 3.294 differ by
                    // 2.1211 in y, which is 1.5 times the square root of two.
                    moveTo(x = 7.1738f, y = 2.5f)
                    lineTo(x = 3.294f, y = 6.3799f)
                    lineTo(x = 0.8262f, y = 3.9121f)
                    lineTo(x = 1.8867f, y = 2.8516f)
                    lineTo(x = 3.294f, y = 4.2588f)
                    lineTo(x = 6.1133f, y = 1.4395f)
                    lineTo(x = 7.1738f, y = 2.5f)
                    close()
                }.nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xff000000L)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
            )
        }.build()
        return cachedIcon!!
    }
