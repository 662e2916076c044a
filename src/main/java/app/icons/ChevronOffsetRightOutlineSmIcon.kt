/*
 * Builds a right-pointing chevron as a 16 by 16 dp ImageVector behind a Defaults extension
 * property, creating it on the first read and returning the cached instance afterwards.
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

private var _ChevronOffsetRightOutlineSm: ImageVector? = null

public val Defaults.ChevronOffsetRightOutlineSm: ImageVector
    get() {
        // Kotlin cannot smart-cast a mutable top-level var, so the non-null check is followed by
        // !! rather than a plain return.
        if (_ChevronOffsetRightOutlineSm != null) return _ChevronOffsetRightOutlineSm!!

        _ChevronOffsetRightOutlineSm = ImageVector.Builder(
            name = "ChevronOffsetRightOutlineSm",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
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
                // Runs from the top row along the outer edge to the tip at (14.165, 7.947), down
                // to the bottom row at y 15.001, and then back up the inner edge. Each arm is
                // about 1.87 units wide, and the tip sits slightly above the centre row at y 8.
                moveTo(x = 8.954f, y = 1f)
                lineTo(x = 14.165f, y = 7.947f)
                lineTo(x = 8.874f, y = 15.001f)
                horizontalLineTo(x = 7f)
                lineTo(x = 12.29f, y = 7.947f)
                lineTo(x = 7.08f, y = 1f)
                horizontalLineTo(x = 8.954f)
                close()
            }
        }.build()

        return _ChevronOffsetRightOutlineSm!!
    }
