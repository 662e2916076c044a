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

public val Defaults.PlusOutlineMdRegular: ImageVector
    get() {
        val cached = cachedIcon
        if (cached != null) {
            return cached
        }
        val willBeCreated = ImageVector.Builder(
            name = "PlusOutlineMdRegular",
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
                // The trace starts at the inner corner (11.25, 12.75) and runs down the left edge
                // of the bottom arm. The arms are 1.5 units wide, from 11.25 to 12.75 around the
                // centre at 12, and reach out to 3 and 21.
                moveTo(x = 11.25f, y = 12.75f)
                verticalLineTo(y = 21.0f)
                horizontalLineTo(x = 12.75f)
                verticalLineTo(y = 12.75f)
                horizontalLineTo(x = 21.0f)
                verticalLineTo(y = 11.25f)
                horizontalLineTo(x = 12.75f)
                verticalLineTo(y = 3.0f)
                horizontalLineTo(x = 11.25f)
                verticalLineTo(y = 11.25f)
                horizontalLineTo(x = 3.0f)
                verticalLineTo(y = 12.75f)
                horizontalLineTo(x = 11.25f)
                // This final edge lands back on the start point, so close() only seals the contour
                // and adds no visible segment.
                close()
            }
        }.build()
        cachedIcon = willBeCreated
        return willBeCreated
    }
