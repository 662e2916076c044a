/*
 * Builds a 28 by 28 dp check-mark shape as an ImageVector. It is stored in a private variable on
 * the first read of the Defaults extension property and reused after that.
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

private var _TickBacking: ImageVector? = null

public val Defaults.TickBacking: ImageVector
    get() {
        if (_TickBacking != null) return _TickBacking!!

        _TickBacking = ImageVector.Builder(
            name = "TickBacking",
            defaultWidth = 28.0.dp,
            defaultHeight = 28.0.dp,
            viewportWidth = 28f,
            viewportHeight = 28f,
        ).apply {
            // This path sets its own fill colour, and fillAlpha 0.3 scales that colour's opacity
            // to 30 percent when it is drawn.
            path(
                fill = SolidColor(Color(0xFF_B5_B7_C0)),
                fillAlpha = 0.3f,
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Traces a six-point check. The short arm runs from (5.0851, 14.5019) down to the
                // corner at (11.9995, 21.418), and the long arm runs up to (22.9149, 10.4987);
                // both arms are about 4.1 units thick.
                moveTo(x = 5.0851f, y = 14.5019f)
                lineTo(x = 11.9995f, y = 21.418f)
                lineTo(x = 22.9149f, y = 10.4987f)
                lineTo(x = 19.9981f, y = 7.5818f)
                lineTo(x = 12.0019f, y = 15.6412f)
                lineTo(x = 8f, y = 11.5793f)
                lineTo(x = 5.0851f, y = 14.5019f)
                close()
            }
        }.build()

        return _TickBacking!!
    }
