/*
 * Supplies a 16 by 16 outline glyph, a round dot beneath a curved band of constant width, as a
 * Defaults extension property. As with the other icons, the getter builds the ImageVector only
 * while the file-private cache is null, stores it, and returns the stored instance afterwards.
 * Both shapes are closed contours in one filled path with no stroke, so the band's width comes
 * entirely from its two traced edges.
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

public val Defaults.QuestionOutlineSm: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(name = "QuestionOutlineSm", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // Stroke is null, so only the fill draws; the stroke settings have no visible effect.
            path(fill = SolidColor(Color(4278190080)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero){
                // The dot is four quarter arcs of radius 1.25 around (8.07, 12.751): 9.32 - 8.07 =
                // 1.25, and the control offset 8.761 - 8.07 = 0.691 is about 0.553 of that radius.
                moveTo(x = 8.07f, y = 11.501f)
                curveTo(x1 = 8.761f, y1 = 11.501f, x2 = 9.32f, y2 = 12.061f, x3 = 9.32f, y3 = 12.751f)
                curveTo(x1 = 9.32f, y1 = 13.441f, x2 = 8.761f, y2 = 14.001f, x3 = 8.07f, y3 = 14.001f)
                curveTo(x1 = 7.38f, y1 = 14.001f, x2 = 6.82f, y2 = 13.441f, x3 = 6.82f, y3 = 12.751f)
                curveTo(x1 = 6.82f, y1 = 12.061f, x2 = 7.38f, y2 = 11.501f, x3 = 8.07f, y3 = 11.501f)
                close()
                // The band contour starts at the top centre (8.07, 2.001), follows the outer edge
                // round to the stem's bottom at y 10.498, then returns along the inner edge to the
                // left end.
                moveTo(x = 8.07f, y = 2.001f)
                curveTo(x1 = 8.991f, y1 = 2.001f, x2 = 9.972f, y2 = 2.196f, x3 = 10.748f, y3 = 2.677f)
                curveTo(x1 = 11.555f, y1 = 3.177f, x2 = 12.14f, y2 = 3.994f, x3 = 12.141f, y3 = 5.123f)
                verticalLineTo(y = 5.462f)
                curveTo(x1 = 12.135f, y1 = 5.825f, x2 = 12.094f, y2 = 6.255f, x3 = 11.872f, y3 = 6.695f)
                curveTo(x1 = 11.616f, y1 = 7.202f, x2 = 11.161f, y2 = 7.656f, x3 = 10.456f, y3 = 8.147f)
                lineTo(x = 10.138f, y = 8.361f)
                curveTo(x1 = 9.395f, y1 = 8.842f, x2 = 9.12f, y2 = 9.111f, x3 = 8.99f, y3 = 9.34f)
                curveTo(x1 = 8.869f, y1 = 9.553f, x2 = 8.82f, y2 = 9.822f, x3 = 8.82f, y3 = 10.498f)
                // The stem's bottom edge runs from x 8.82 to 7.32, making the band 1.5 units wide
                // there; the later step from 5.5 to 4.0 gives the same width at the left end.
                horizontalLineTo(x = 7.32f)
                curveTo(x1 = 7.32f, y1 = 9.818f, x2 = 7.352f, y2 = 9.187f, x3 = 7.687f, y3 = 8.599f)
                curveTo(x1 = 8.012f, y1 = 8.026f, x2 = 8.568f, y2 = 7.59f, x3 = 9.323f, y3 = 7.102f)
                lineTo(x = 9.606f, y = 6.911f)
                curveTo(x1 = 10.211f, y1 = 6.488f, x2 = 10.437f, y2 = 6.21f, x3 = 10.533f, y3 = 6.02f)
                curveTo(x1 = 10.639f, y1 = 5.811f, x2 = 10.641f, y2 = 5.629f, x3 = 10.641f, y3 = 5.124f)
                lineTo(x = 10.629f, y = 4.932f)
                curveTo(x1 = 10.576f, y1 = 4.502f, x2 = 10.341f, y2 = 4.189f, x3 = 9.958f, y3 = 3.952f)
                // The inner edge passes over the top at y 3.501, 1.5 below the outer top at 2.001,
                // so the width stays 1.5 along the arc.
                curveTo(x1 = 9.49f, y1 = 3.662f, x2 = 8.809f, y2 = 3.501f, x3 = 8.07f, y3 = 3.501f)
                curveTo(x1 = 7.3f, y1 = 3.501f, x2 = 6.645f, y2 = 3.634f, x3 = 6.203f, y3 = 3.929f)
                curveTo(x1 = 5.815f, y1 = 4.188f, x2 = 5.5f, y2 = 4.63f, x3 = 5.5f, y3 = 5.518f)
                horizontalLineTo(x = 4.0f)
                curveTo(x1 = 4.0f, y1 = 4.193f, x2 = 4.515f, y2 = 3.252f, x3 = 5.371f, y3 = 2.681f)
                curveTo(x1 = 6.174f, y1 = 2.145f, x2 = 7.181f, y2 = 2.001f, x3 = 8.07f, y3 = 2.001f)
                // The final curve already ends at (8.07, 2.001), so close only seals the contour.
                close()
            }
            }.build()
        return cachedIcon!!
    }

/**
 * File-private cache, separate from QuestionOutlineXs even though both hold similar shapes.
 */
private var cachedIcon: ImageVector? = null
