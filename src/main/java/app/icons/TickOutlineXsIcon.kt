/*
 * Defines a 12 by 12 dp black check mark as an extension property on Defaults. The first read
 * builds it and stores it in the file-private icon, and later reads return that object.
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

val Defaults.TickOutlineXsIcon: ImageVector
    get() {
        if (icon != null) return icon!!
        icon = ImageVector.Builder(
            name = "TickOutlineXs",
            defaultWidth = 12.dp,
            defaultHeight = 12.dp,
            viewportWidth = 12f,
            viewportHeight = 12f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000L)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The mark is one six-point polygon around both arms. The steps from (1.072,
                // 6.024) to (2.134, 4.965) and from (10.347, 2.77) back to the start are each
                // about 1.5 units long, which sets the arm width. The right arm rises 5.319 over
                // 5.094, so it is slightly steeper than 45 degrees.
                moveTo(11.431f, 3.807f)
                lineTo(5.275f, 10.234f)
                lineTo(1.072f, 6.024f)
                lineTo(2.134f, 4.965f)
                lineTo(5.253f, 8.089f)
                lineTo(10.347f, 2.77f)
                lineTo(11.431f, 3.807f)
                close()
            }
        }.build()
        return icon!!
    }

/**
 * Holds the cached vector. It is null until the first read and private to this file.
 */
private var icon: ImageVector? = null
