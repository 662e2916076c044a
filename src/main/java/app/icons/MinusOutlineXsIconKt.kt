/*
 * Draws one filled horizontal bar into a 12 by 12 vector image. The getter builds the image on its
 * first read and returns it from the file-private cache after that. Private top-level declarations
 * are scoped to their file, so this cachedIcon is separate from the same-named caches in sibling
 * icon files.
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

public val Defaults.MinusOutlineXs: ImageVector
    get() {
        // The null check is made on a local val copy because Kotlin will not smart-cast a mutable
        // top-level var after a null check.
        val cached = cachedIcon
        if (cached != null) {
            return cached
        }
        val willBeCreated = ImageVector.Builder(
            name = "MinusOutlineXs",
            defaultWidth = 12.0.dp,
            defaultHeight = 12.0.dp,
            viewportWidth = 12.0f,
            viewportHeight = 12.0f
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
                // The bar spans x 1 to 11 and y 5.25 to 6.75, so it is 10 units wide and 1.5
                // thick, centred on y = 6.
                moveTo(x = 11.0f, y = 6.75f)
                horizontalLineTo(x = 1.0f)
                verticalLineTo(y = 5.25f)
                horizontalLineTo(x = 11.0f)
                verticalLineTo(y = 6.75f)
                close()
            }
        }.build()
        cachedIcon = willBeCreated
        return willBeCreated
    }
