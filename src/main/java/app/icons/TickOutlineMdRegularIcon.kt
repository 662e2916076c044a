/*
 * Builds a 24 by 24 dp check mark as an ImageVector, cached on the first read of its Defaults
 * extension property so that all later reads return one instance.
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

private var _TickOutlineMdRegular: ImageVector? = null

public val Defaults.TickOutlineMdRegular: ImageVector
    get() {
        if (_TickOutlineMdRegular != null) return _TickOutlineMdRegular!!

        _TickOutlineMdRegular = ImageVector.Builder(
            name = "TickOutlineMdRegular",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // The outline is a single simple shape with no overlaps, so the NonZero rule paints
            // exactly its interior.
            path(
                fill = SolidColor(Color(0xFF_00_00_00)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The long arm runs from (20.77, 7.767) down to the corner at (10.005, 18.601),
                // and the short arm runs to (2.744, 11.271). Edge pairs such as (20.77, 7.767) and
                // (19.706, 6.71) are about 1.5 apart, which sets the line thickness.
                moveTo(x = 20.77f, y = 7.767f)
                lineTo(x = 10.005f, y = 18.601f)
                lineTo(x = 2.744f, y = 11.271f)
                lineTo(x = 3.81f, y = 10.215f)
                lineTo(x = 10.007f, y = 16.471f)
                lineTo(x = 19.706f, y = 6.71f)
                lineTo(x = 20.77f, y = 7.767f)
                close()
            }
        }.build()

        return _TickOutlineMdRegular!!
    }
