/*
 * Lazily creates a 16 by 16 dp icon and stores it in a private variable that the getter checks
 * first, so later reads reuse the built vector. A single black non-zero path holds a ring, a bar
 * and a dot. The ring's inner circle is cut out because it winds the opposite way.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

public val Defaults.InfoOutlineSm: ImageVector
    get() {
        if (_InfoOutlineSm != null) {
            return _InfoOutlineSm!!
        }
        _InfoOutlineSm = Builder(name = "InfoOutlineSm", defaultWidth = 16.0.dp,
                defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outer circle has centre (8, 8) and radius 7.5, so its edge runs from 0.5 to
                // 15.5. It is drawn clockwise on screen.
                moveTo(8.0f, 0.5f)
                curveTo(12.142f, 0.5f, 15.5f, 3.858f, 15.5f, 8.0f)
                curveTo(15.5f, 12.142f, 12.142f, 15.5f, 8.0f, 15.5f)
                curveTo(3.858f, 15.5f, 0.5f, 12.142f, 0.5f, 8.0f)
                curveTo(0.5f, 3.858f, 3.858f, 0.5f, 8.0f, 0.5f)
                close()
                // The inner circle, radius 6, is drawn counterclockwise. Its winding cancels the
                // outer one, which leaves a ring 1.5 units wide.
                moveTo(8.0f, 2.0f)
                curveTo(4.686f, 2.0f, 2.0f, 4.686f, 2.0f, 8.0f)
                curveTo(2.0f, 11.314f, 4.686f, 14.0f, 8.0f, 14.0f)
                curveTo(11.314f, 14.0f, 14.0f, 11.314f, 14.0f, 8.0f)
                curveTo(14.0f, 4.686f, 11.314f, 2.0f, 8.0f, 2.0f)
                close()
                // The bar spans x 7.25 to 8.75 and y 6 to 12.5, so it is 1.5 wide, the same as the
                // ring.
                moveTo(8.75f, 12.5f)
                horizontalLineTo(7.25f)
                verticalLineTo(6.0f)
                horizontalLineTo(8.75f)
                verticalLineTo(12.5f)
                close()
                // The dot is about 2 units across (x 7 to 9, y 3 to 5). It ends at y 5, which
                // leaves a 1-unit gap above the bar.
                moveTo(8.007f, 3.0f)
                curveTo(8.295f, 3.0f, 8.53f, 3.096f, 8.712f, 3.288f)
                curveTo(8.904f, 3.48f, 9.0f, 3.719f, 9.0f, 4.007f)
                curveTo(9.0f, 4.295f, 8.904f, 4.535f, 8.712f, 4.727f)
                curveTo(8.53f, 4.909f, 8.295f, 5.0f, 8.007f, 5.0f)
                curveTo(7.7f, 5.0f, 7.456f, 4.909f, 7.273f, 4.727f)
                curveTo(7.091f, 4.535f, 7.0f, 4.295f, 7.0f, 4.007f)
                curveTo(7.0f, 3.719f, 7.091f, 3.48f, 7.273f, 3.288f)
                curveTo(7.456f, 3.096f, 7.7f, 3.0f, 8.007f, 3.0f)
                close()
            }
        }.build()
        return _InfoOutlineSm!!
    }

private var _InfoOutlineSm: ImageVector? = null
