/*
 * Supplies a 16 by 16 plus shape as a Defaults extension property. The getter builds it with
 * ImageVector.Builder only while the file-private cache is null and returns the cached instance
 * afterwards.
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

public val Defaults.PlusOutlineSm: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(name = "PlusOutlineSm", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            path(fill = SolidColor(Color(4278190080)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero){
                // One closed contour of straight segments traces both bars at once: each bar is
                // 8.75 - 7.25 = 1.5 units thick and runs from 1 to 15, leaving a 1-unit margin on
                // every side of the 16-unit viewport.
                moveTo(x = 8.75f, y = 7.25f)
                horizontalLineTo(x = 15.0f)
                verticalLineTo(y = 8.75f)
                horizontalLineTo(x = 8.75f)
                verticalLineTo(y = 15.0f)
                horizontalLineTo(x = 7.25f)
                verticalLineTo(y = 8.75f)
                horizontalLineTo(x = 1.0f)
                verticalLineTo(y = 7.25f)
                horizontalLineTo(x = 7.25f)
                verticalLineTo(y = 1.0f)
                horizontalLineTo(x = 8.75f)
                verticalLineTo(y = 7.25f)
                // The previous step already ends at the start point (8.75, 7.25), so close adds no
                // visible segment.
                close()
            }
            }.build()
        return cachedIcon!!
    }

/**
 * Starts null; the getter stores the built image here on first read.
 */
private var cachedIcon: ImageVector? = null
