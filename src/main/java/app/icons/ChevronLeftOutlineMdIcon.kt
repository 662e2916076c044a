/*
 * Builds a left-pointing chevron as a 24 by 24 dp ImageVector and exposes it as an extension
 * property on Defaults. The first read runs the builder and stores the result in a private
 * file-level variable, and later reads return that stored instance without rebuilding it.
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

/**
 * Cache for the built vector, null until the getter first runs.
 */
private var _ChevronLeftOutlineMd: ImageVector? = null

public val Defaults.ChevronLeftOutlineMd: ImageVector
    get() {
        if (_ChevronLeftOutlineMd != null) return _ChevronLeftOutlineMd!!

        _ChevronLeftOutlineMd = ImageVector.Builder(
            name = "ChevronLeftOutlineMd",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF_00_00_00)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Traces a single outline with the inner tip at (9.75, 12) and the outer tip at
                // (7, 12); the arm ends run from x 14.25 to 17 on rows 3 and 21, which makes each
                // arm 2.75 units wide.
                moveTo(x = 9.75f, y = 12f)
                lineTo(x = 17f, y = 21f)
                horizontalLineTo(x = 14.25f)
                lineTo(x = 7f, y = 12f)
                lineTo(x = 14.25f, y = 3f)
                horizontalLineTo(x = 17f)
                lineTo(x = 9.75f, y = 12f)
                close()
            }
        }.build()

        return _ChevronLeftOutlineMd!!
    }
