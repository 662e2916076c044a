/*
 * Defines a 16 by 16 dp black check mark as an extension property on Defaults. The first read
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

val Defaults.TickOutlineSmIcon: ImageVector
    get() {
        if (icon != null) return icon!!
        icon = ImageVector.Builder(
            name = "TickOutlineSm",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000L)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The mark is one six-point polygon traced around both arms. The corner points
                // (6.005, 13.582) and (6.005, 11.46) differ by 2.122, which is 1.5 times the
                // square root of 2, so both 45-degree arms are 1.5 units thick.
                moveTo(15.293f, 4.293f)
                lineTo(6.005f, 13.582f)
                lineTo(0.717f, 8.294f)
                lineTo(1.777f, 7.233f)
                lineTo(6.005f, 11.46f)
                lineTo(14.232f, 3.232f)
                lineTo(15.293f, 4.293f)
                close()
            }
        }.build()
        return icon!!
    }

/**
 * Holds the cached vector. It is null until the first read and private to this file.
 */
private var icon: ImageVector? = null
