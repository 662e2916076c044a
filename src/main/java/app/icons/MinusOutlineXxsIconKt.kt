/*
 * Draws one filled horizontal bar into an 8 by 8 vector image. The getter builds it on its first
 * read and then serves it from this file's private cache, which Kotlin keeps separate from
 * same-named caches in other files.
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

public val Defaults.MinusOutlineXxs: ImageVector
    get() {
        val cached = cachedIcon
        if (cached != null) {
            return cached
        }
        val willBeCreated = ImageVector.Builder(
            name = "MinusOutlineXxs",
            defaultWidth = 8.0.dp,
            defaultHeight = 8.0.dp,
            viewportWidth = 8.0f,
            viewportHeight = 8.0f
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
                // The bar spans x 1 to 7 and y 3.25 to 4.75, centring it on y = (3.25 + 4.75) / 2
                // = 4. It is 1.5 units thick, the same as the 12-unit bar.
                moveTo(x = 7.0f, y = 4.75f)
                horizontalLineTo(x = 1.0f)
                verticalLineTo(y = 3.25f)
                horizontalLineTo(x = 7.0f)
                verticalLineTo(y = 4.75f)
                close()
            }
        }.build()
        cachedIcon = willBeCreated
        return willBeCreated
    }
