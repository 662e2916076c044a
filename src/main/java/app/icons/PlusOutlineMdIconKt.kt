/*
 * Builds a 24 by 24 vector image holding a single filled plus-shaped polygon, and caches it in a
 * file-private variable the first time the getter runs.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

public val Defaults.PlusOutlineMd: ImageVector
    get() {
        val cached = cachedIcon
        if (cached != null) {
            return cached
        }
        // The viewport matches the default size, so at 24 dp one path unit is one dp.
        val willBeCreated = ImageVector.Builder(
            name = "PlusOutlineMd",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Twelve straight edges trace the cross clockwise, starting down the right edge of
                // the top arm. Each arm is 2 units wide (11 to 13, centred on 12) and reaches 3
                // and 21, which is 9 units from the centre.
                moveTo(x = 13.0f, y = 3.0f)
                verticalLineTo(y = 11.0f)
                horizontalLineTo(x = 21.0f)
                verticalLineTo(y = 13.0f)
                horizontalLineTo(x = 13.0f)
                verticalLineTo(y = 21.0f)
                horizontalLineTo(x = 11.0f)
                verticalLineTo(y = 13.0f)
                horizontalLineTo(x = 3.0f)
                verticalLineTo(y = 11.0f)
                horizontalLineTo(x = 11.0f)
                verticalLineTo(y = 3.0f)
                horizontalLineTo(x = 13.0f)
                // The last edge already returns to (13, 3), so close() adds no length. With one
                // contour that does not cross itself, the non-zero and even-odd rules fill the
                // same area.
                close()
            }
        }.build()
        cachedIcon = willBeCreated
        return willBeCreated
    }
