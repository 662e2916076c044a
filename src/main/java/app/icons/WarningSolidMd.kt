/*
 * Builds a 24 by 24 dp warning icon, a solid disc with an exclamation mark cut out of it, and
 * caches it in the file-private cachedIcon on the first read. One even-odd path holds the disc,
 * the dot and the bar, and because the last two lie inside the disc they become holes.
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

/**
 * The getter never reads its receiver, and this annotation only silences that warning.
 */
@Suppress("UnusedReceiverParameter")
public val Defaults.WarningSolidMd: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!

        cachedIcon = ImageVector.Builder(
            name = "WarningSolidMd",
            defaultWidth = Dp(24f),
            defaultHeight = Dp(24f),
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4F,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Disc of radius 10 around (12, 12), made of eight cubic curves of 45 degrees
                // each.
                moveTo(12f, 2f)
                curveTo(14.652f, 2f, 17.196f, 3.053f, 19.071f, 4.929f)
                curveTo(20.947f, 6.804f, 22f, 9.348f, 22f, 12f)
                curveTo(22f, 14.652f, 20.947f, 17.196f, 19.071f, 19.071f)
                curveTo(17.196f, 20.947f, 14.652f, 22f, 12f, 22f)
                curveTo(9.348f, 22f, 6.804f, 20.947f, 4.929f, 19.071f)
                curveTo(3.053f, 17.196f, 2f, 14.652f, 2f, 12f)
                curveTo(2f, 9.348f, 3.053f, 6.804f, 4.929f, 4.929f)
                curveTo(6.804f, 3.053f, 9.348f, 2f, 12f, 2f)
                close()
                // Dot of radius 1.75 around (12, 17.25), spanning y 15.5 to 19.
                moveTo(12f, 15.5f)
                curveTo(11.033f, 15.5f, 10.25f, 16.284f, 10.25f, 17.25f)
                curveTo(10.25f, 18.216f, 11.033f, 19f, 12f, 19f)
                curveTo(12.967f, 19f, 13.75f, 18.216f, 13.75f, 17.25f)
                curveTo(13.75f, 16.284f, 12.967f, 15.5f, 12f, 15.5f)
                close()
                // The bar is a trapezoid 3 units wide at y 6 and 2 units wide at y 14, which
                // leaves 15.5 − 14 = 1.5 units of disc between it and the dot.
                moveTo(10.5f, 6f)
                lineTo(11f, 14f)
                horizontalLineTo(13f)
                lineTo(13.5f, 6f)
                horizontalLineTo(10.5f)
                close()
            }
        }.build()
        return cachedIcon!!
    }

private var cachedIcon: ImageVector? = null
